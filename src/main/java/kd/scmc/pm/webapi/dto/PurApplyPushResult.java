/*
 * Reports the outcome of a requisition-to-order push: a success flag and message, the orders
 * created, the requisitions that took part, ids kept when a later step failed, and status
 * warnings. Each field is independent and stays null unless set. targetBillCount is not derived
 * from targetBills, and neither should be assumed to be filled when success is false.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class PurApplyPushResult implements Serializable {

    @ApiParam(value = "是否成功", required = true)
    private Boolean success;

    @ApiParam(value = "结果/错误消息", required = false)
    private String message;

    /**
     * Set separately from targetBills, so its value and the size of that list agree only if the
     * producer keeps them in step.
     */
    @ApiParam(value = "生成的采购订单数量", required = false)
    private Integer targetBillCount;

    @ApiParam(value = "目标采购订单信息列表", required = false)
    private List<PurOrderPushResultItem> targetBills;

    /**
     * Can be shorter than the applyIds of the request, since it lists only the requisitions that
     * actually took part in the push.
     */
    @ApiParam(value = "成功参与下推的采购申请单ID列表", required = false)
    private List<Long> sourceApplyIds;

    /**
     * Typed as List<Object>, unlike the List<Long> of sourceApplyIds, so readers must check each
     * element's type before treating it as a number.
     */
    @ApiParam(value = "保存成功但后续提交/审核失败时返回的已保存采购订单ID列表", required = false)
    private List<Object> savedIds;

    /**
     * Kept apart from message, so several per-requisition notes can be returned alongside a single
     * overall message.
     */
    @ApiParam(value = "部分采购申请单状态校验未通过的提示列表", required = false)
    private List<String> warnings;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTargetBillCount() {
        return targetBillCount;
    }

    public void setTargetBillCount(Integer targetBillCount) {
        this.targetBillCount = targetBillCount;
    }

    public List<PurOrderPushResultItem> getTargetBills() {
        return targetBills;
    }

    public void setTargetBills(List<PurOrderPushResultItem> targetBills) {
        this.targetBills = targetBills;
    }

    public List<Long> getSourceApplyIds() {
        return sourceApplyIds;
    }

    public void setSourceApplyIds(List<Long> sourceApplyIds) {
        this.sourceApplyIds = sourceApplyIds;
    }

    public List<Object> getSavedIds() {
        return savedIds;
    }

    public void setSavedIds(List<Object> savedIds) {
        this.savedIds = savedIds;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
