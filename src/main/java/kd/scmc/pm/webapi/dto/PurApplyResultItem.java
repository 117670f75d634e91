/*
 * Carries one result row of a purchase application operation back through the open API as plain
 * fields with getters and setters. Per the field descriptions, two groups are used: bill ID,
 * number and status after save, submit or audit, and message plus bill count when targetAction is
 * push without saving. Nothing in the class enforces which group is filled.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class PurApplyResultItem implements Serializable {

    @ApiParam(value = "采购申请单ID（保存/提交/审核时返回）", required = false)
    private Long purApplyId;

    @ApiParam(value = "采购申请单编号（保存/提交/审核时返回）", required = false)
    private String purApplyBillNo;

    @ApiParam(value = "采购申请单状态 [A=暂存/B=已提交/C=已审核]（保存/提交/审核时返回）", required = false)
    private String purApplyBillStatus;

    @ApiParam(value = "结果消息（targetAction=push 未保存时返回）", required = false)
    private String message;

    /**
     * Integer rather than int, so an unset count stays null instead of reading as 0.
     */
    @ApiParam(value = "本次生成的采购申请单数量（targetAction=push 未保存时返回）", required = false)
    private Integer targetBillCount;

    public Long getPurApplyId() {
        return purApplyId;
    }

    public void setPurApplyId(Long purApplyId) {
        this.purApplyId = purApplyId;
    }

    public String getPurApplyBillNo() {
        return purApplyBillNo;
    }

    public void setPurApplyBillNo(String purApplyBillNo) {
        this.purApplyBillNo = purApplyBillNo;
    }

    public String getPurApplyBillStatus() {
        return purApplyBillStatus;
    }

    public void setPurApplyBillStatus(String purApplyBillStatus) {
        this.purApplyBillStatus = purApplyBillStatus;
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
}
