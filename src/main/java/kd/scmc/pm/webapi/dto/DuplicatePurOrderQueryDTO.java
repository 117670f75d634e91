/*
 * Carries the input for finding purchase orders placed with one supplier for one material over a
 * window of days that ends at a base date. Only the supplier and material ids are marked required.
 * The other fields are nullable wrappers with no defaults set in this class. So the fallbacks
 * named in their annotations (today, seven days, the current organization) must be applied by
 * whatever code reads the object.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 近一周采购订单查询入参
 */
@ApiModel
public class DuplicatePurOrderQueryDTO implements Serializable {

    @ApiParam(value = "供应商id", required = true)
    private Long supplierId;

    @ApiParam(value = "物料id", required = true)
    private Long materialId;

    @ApiParam(value = "基准日期 yyyy-MM-dd HH:mm:ss", example = "不传默认当天")
    private Date baseDate;

    /**
     * The window counts backward from baseDate, so a value of 3 covers the three days before it,
     * and a null value passes through here unchanged.
     */
    @ApiParam(value = "往前查询的天数", example = "不传默认7天")
    private Integer days;

    @ApiParam(value = "组织id", example = "不传默认当前组织")
    private Long orgId;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public Date getBaseDate() {
        return baseDate;
    }

    public void setBaseDate(Date baseDate) {
        this.baseDate = baseDate;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
