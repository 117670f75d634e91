/*
 * Describes one row of a material's purchase price history: the bill and organization it came
 * from, the supplier, the units, the two currencies, and the priced quantities and amounts. Every
 * field is a nullable wrapper that is copied in and out through plain setters and getters, with no
 * derived values and no checks. Any agreement between the price, quantity and amount fields
 * therefore rests entirely with the code that fills the object.
 */
package kd.scmc.pm.webapi.dto;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 历史价格查询返回值
 */
@ApiModel
public class MaterialHistoryPriceResultDTO {

    /**
     * The bill's internal id, kept separate from billNo, which is the bill's number rather than
     * its key.
     */
    @ApiParam("单据ID")
    private Long billId;

    @ApiParam("单据编号")
    private String billNo;

    @ApiParam("组织ID")
    private Long orgId;

    @ApiParam("组织名称")
    private String orgName;

    /**
     * Holds only an id; unlike the organization, material, supplier and currency fields, no
     * matching name field goes with it.
     */
    @ApiParam("操作员ID")
    private Long operator;

    @ApiParam("物料名称")
    private String materialName;

    @ApiParam("物料ID")
    private Long materialId;

    @ApiParam("物料编码")
    private String materialNumber;

    /**
     * Stored independently of unitPrice and priceAndTax below; nothing here ties the three
     * together or picks one as the authoritative price.
     */
    @ApiParam("价格")
    private BigDecimal price;

    @ApiParam("供应商")
    private String supplierName;

    /**
     * Held as a String, whereas the bill, organization, material and currency ids in this class
     * are Long.
     */
    @ApiParam("供应商id")
    private String supplierId;

    /**
     * Belongs to the bill line, separate from createTime and auditDate of the whole bill, so rows
     * from one bill can carry different entry times.
     */
    @ApiParam("创建时间")
    private Date entryCreateTime;

    @ApiParam("单据创建时间")
    private Date createTime;

    @ApiParam("单据审核时间")
    private Date auditDate;

    /**
     * Names the unit that baseQty is counted in, while unitName names the unit of qty. The two
     * quantities describe the same line in different units, and no conversion rate is held here.
     */
    @ApiParam("基本单位")
    private String baseUnitName;

    @ApiParam("单位")
    private String unitName;

    /**
     * The settlement currency of the bill. The cur-prefixed amounts below are annotated as
     * local-currency values, so they pair with currency, not with this field.
     */
    @ApiParam("币种（结算币别）ID")
    private Long settleCurrency;

    @ApiParam("币种（结算币别）名称")
    private String settleCurrencyName;

    @ApiParam("本位币ID")
    private Long currency;

    @ApiParam("本位币名称")
    private String currencyName;

    @ApiParam("含税单价")
    private BigDecimal priceAndTax;

    @ApiParam("单价")
    private BigDecimal unitPrice;

    @ApiParam("采购数量")
    private BigDecimal qty;

    @ApiParam("基本数量")
    private BigDecimal baseQty;

    @ApiParam("金额本位币")
    private BigDecimal curAmount;

    @ApiParam("税额本位币")
    private BigDecimal curTaxAmount;

    /**
     * Stored as given, not computed from curAmount plus curTaxAmount, so a producer that sets only
     * some of the three leaves the rest null.
     */
    @ApiParam("价税合计本位币")
    private BigDecimal curAmountAndTax;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Long getOperator() {
        return operator;
    }

    public void setOperator(Long operator) {
        this.operator = operator;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public Date getEntryCreateTime() {
        return entryCreateTime;
    }

    public void setEntryCreateTime(Date entryCreateTime) {
        this.entryCreateTime = entryCreateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public String getBaseUnitName() {
        return baseUnitName;
    }

    public void setBaseUnitName(String baseUnitName) {
        this.baseUnitName = baseUnitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Long getSettleCurrency() {
        return settleCurrency;
    }

    public void setSettleCurrency(Long settleCurrency) {
        this.settleCurrency = settleCurrency;
    }

    public String getSettleCurrencyName() {
        return settleCurrencyName;
    }

    public void setSettleCurrencyName(String settleCurrencyName) {
        this.settleCurrencyName = settleCurrencyName;
    }

    public Long getCurrency() {
        return currency;
    }

    public void setCurrency(Long currency) {
        this.currency = currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public BigDecimal getPriceAndTax() {
        return priceAndTax;
    }

    public void setPriceAndTax(BigDecimal priceAndTax) {
        this.priceAndTax = priceAndTax;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getBaseQty() {
        return baseQty;
    }

    public void setBaseQty(BigDecimal baseQty) {
        this.baseQty = baseQty;
    }

    public BigDecimal getCurAmount() {
        return curAmount;
    }

    public void setCurAmount(BigDecimal curAmount) {
        this.curAmount = curAmount;
    }

    public BigDecimal getCurTaxAmount() {
        return curTaxAmount;
    }

    public void setCurTaxAmount(BigDecimal curTaxAmount) {
        this.curTaxAmount = curTaxAmount;
    }

    public BigDecimal getCurAmountAndTax() {
        return curAmountAndTax;
    }

    public void setCurAmountAndTax(BigDecimal curAmountAndTax) {
        this.curAmountAndTax = curAmountAndTax;
    }
}
