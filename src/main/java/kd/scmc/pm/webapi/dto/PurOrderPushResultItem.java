/*
 * Carries one result row of pushing to purchase orders back through the open API as plain fields
 * with getters and setters. Per the field descriptions, order ID, number and status are filled
 * after save, submit or audit, while message and bill count apply when targetAction is push
 * without saving. The class itself does not enforce which group is set.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 下推采购订单结果项
 */
@ApiModel
public class PurOrderPushResultItem implements Serializable {

    @ApiParam(value = "采购订单ID（保存/提交/审核时返回）", required = false)
    private Long purOrderId;

    @ApiParam(value = "采购订单编号（保存/提交/审核时返回）", required = false)
    private String purOrderBillNo;

    /**
     * Holds the status code as a plain string; the setter does not check it against the listed
     * A/B/C codes.
     */
    @ApiParam(value = "采购订单状态 [A=暂存/B=已提交/C=已审核]（保存/提交/审核时返回）", required = false)
    private String purOrderBillStatus;

    @ApiParam(value = "结果消息（targetAction=push 未保存时返回）", required = false)
    private String message;

    /**
     * Integer rather than int, so an unset count stays null instead of reading as 0.
     */
    @ApiParam(value = "本次生成的采购订单数量（targetAction=push 未保存时返回）", required = false)
    private Integer targetBillCount;

    public Long getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public String getPurOrderBillNo() {
        return purOrderBillNo;
    }

    public void setPurOrderBillNo(String purOrderBillNo) {
        this.purOrderBillNo = purOrderBillNo;
    }

    public String getPurOrderBillStatus() {
        return purOrderBillStatus;
    }

    public void setPurOrderBillStatus(String purOrderBillStatus) {
        this.purOrderBillStatus = purOrderBillStatus;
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
