/*
 * Reports the outcome of a push from requirement applications to purchase applications. Besides
 * the success flag and message, it lists the generated target bills, the source IDs that took
 * part, IDs saved before a later step failed, and warnings for sources that failed status checks.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 需求申请单下推采购申请单结果。
 */
@ApiModel
public class RequirApplyPushResult implements Serializable {

    /**
     * A Boolean, so it is null until set even though the annotation marks it required.
     */
    @ApiParam(value = "是否成功", required = true)
    private Boolean success;

    @ApiParam(value = "结果/错误消息", required = false)
    private String message;

    /**
     * Set separately from targetBills; no code here derives it from the list size, so the two stay
     * consistent only if the caller sets both.
     */
    @ApiParam(value = "生成的采购申请单数量", required = false)
    private Integer targetBillCount;

    @ApiParam(value = "目标采购申请单信息列表", required = false)
    private List<PurApplyResultItem> targetBills;

    @ApiParam(value = "成功参与下推的需求申请单ID列表", required = false)
    private List<Long> sourceRequirIds;

    /**
     * Element type is Object, so the list may hold IDs of any type the caller supplies.
     */
    @ApiParam(value = "保存成功但后续提交/审核失败时返回的已保存采购申请单ID列表", required = false)
    private List<Object> savedIds;

    @ApiParam(value = "部分需求申请单状态校验未通过的提示列表", required = false)
    private List<String> warnings;

    public Boolean getSuccess() { return success; }
    public void setSuccess(Boolean success) { this.success = success; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public Integer getTargetBillCount() { return targetBillCount; }
    public void setTargetBillCount(Integer targetBillCount) { this.targetBillCount = targetBillCount; }

    public List<PurApplyResultItem> getTargetBills() { return targetBills; }
    public void setTargetBills(List<PurApplyResultItem> targetBills) { this.targetBills = targetBills; }

    public List<Long> getSourceRequirIds() { return sourceRequirIds; }
    public void setSourceRequirIds(List<Long> sourceRequirIds) { this.sourceRequirIds = sourceRequirIds; }

    public List<Object> getSavedIds() { return savedIds; }
    public void setSavedIds(List<Object> savedIds) { this.savedIds = savedIds; }

    public List<String> getWarnings() { return warnings; }
    public void setWarnings(List<String> warnings) { this.warnings = warnings; }
}
