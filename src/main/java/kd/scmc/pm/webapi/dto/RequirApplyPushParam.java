/*
 * Holds the request for pushing one or more requirement applications into purchase applications
 * through a BOTP conversion. The caller names the source IDs, optionally a rule and a target
 * action, and may override header fields or specific target entries. The class only carries these
 * values and performs no validation.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 需求申请单下推采购申请单参数。
 * <p>
 * BOTP 下推（需求申请单 → 采购申请单）调用参数。
 * </p>
 */
@ApiModel
public class RequirApplyPushParam implements Serializable {

    /**
     * Marked required in the API annotation, but this class does not enforce it; null or an empty
     * list can still be set.
     */
    @ApiParam(value = "需求申请单 ID 列表", required = true)
    private List<Long> requirIds;

    @ApiParam(value = "BOTP 转换规则 ID", required = false)
    private String ruleId;

    @ApiParam(value = "目标操作 [push/save/submit/audit]，默认 save", required = false)
    private String targetAction;

    @ApiParam(value = "主表字段覆盖，key=苍穹字段标识, value=新值", required = false)
    private Map<String, Object> billOverrides;

    /**
     * Each item is an untyped map whose entryId, matchFields and overrides keys follow the
     * annotation text; nothing here checks types or that overrides is present.
     */
    @ApiParam(value = "分录动态定位覆盖，按字段值匹配采购申请单分录后应用覆盖。\n"
            + "每项结构：\n"
            + "- entryId（Long，可选）：源单需求申请分录ID，精确定位目标分录；\n"
            + "- matchFields（Map，可选）：key=采购申请单分录字段标识，多条件AND匹配；\n"
            + "- overrides（Map，必填）：key=苍穹字段标识，value=新值。\n"
            + "entryId 与 matchFields 互斥，entryId 优先；两者都不传则跳过该项。", required = false)
    private List<Map<String, Object>> entryLocators;

    public List<Long> getRequirIds() { return requirIds; }
    public void setRequirIds(List<Long> requirIds) { this.requirIds = requirIds; }

    public String getRuleId() { return ruleId; }
    public void setRuleId(String ruleId) { this.ruleId = ruleId; }

    public String getTargetAction() { return targetAction; }
    public void setTargetAction(String targetAction) { this.targetAction = targetAction; }

    public Map<String, Object> getBillOverrides() { return billOverrides; }
    public void setBillOverrides(Map<String, Object> billOverrides) { this.billOverrides = billOverrides; }

    public List<Map<String, Object>> getEntryLocators() { return entryLocators; }
    public void setEntryLocators(List<Map<String, Object>> entryLocators) { this.entryLocators = entryLocators; }
}
