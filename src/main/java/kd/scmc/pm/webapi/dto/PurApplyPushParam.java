/*
 * Carries a request to turn purchase requisitions into purchase orders. It names the requisitions,
 * the conversion rule, how far the new orders should be processed, and field overrides for the
 * order header and for chosen order lines. Only the requisition id list is marked required. The
 * overrides are kept as loose maps, so their keys and value types are not checked by this class.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class PurApplyPushParam implements Serializable {

    @ApiParam(value = "采购申请单 ID 列表", required = true)
    private List<Long> applyIds;

    @ApiParam(value = "BOTP 转换规则 ID", required = false)
    private String ruleId;

    /**
     * No default is applied in this class; a missing targetAction stays null here, and the save
     * default named in the annotation must be applied by the reader.
     */
    @ApiParam(value = "目标操作 [push/save/submit/audit]，默认 save", required = false)
    private String targetAction;

    /**
     * Keys are field identifiers and values are untyped Objects, so a misspelled key or a wrong
     * value type passes through this class unchanged.
     */
    @ApiParam(value = "主表字段覆盖，key=苍穹字段标识, value=新值", required = false)
    private Map<String, Object> billOverrides;

    /**
     * No structure is enforced on the maps in this list, so the entryId, matchFields and overrides
     * keys are only as reliable as the caller who builds them.
     */
    @ApiParam(value = "分录动态定位覆盖，按字段值匹配采购订单分录后应用覆盖。\n" +
            "每项结构：\n" +
            "- entryId（Long，可选）：源单采购申请分录ID，精确定位目标分录；\n" +
            "- matchFields（Map，可选）：key=采购订单分录字段标识，多条件AND匹配；\n" +
            "- overrides（Map，必填）：key=苍穹字段标识，value=新值。\n" +
            "entryId 与 matchFields 互斥，entryId 优先；两者都不传则跳过该项。", required = false)
    private List<Map<String, Object>> entryLocators;

    public List<Long> getApplyIds() {
        return applyIds;
    }

    public void setApplyIds(List<Long> applyIds) {
        this.applyIds = applyIds;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getTargetAction() {
        return targetAction;
    }

    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    public Map<String, Object> getBillOverrides() {
        return billOverrides;
    }

    public void setBillOverrides(Map<String, Object> billOverrides) {
        this.billOverrides = billOverrides;
    }

    public List<Map<String, Object>> getEntryLocators() {
        return entryLocators;
    }

    public void setEntryLocators(List<Map<String, Object>> entryLocators) {
        this.entryLocators = entryLocators;
    }
}
