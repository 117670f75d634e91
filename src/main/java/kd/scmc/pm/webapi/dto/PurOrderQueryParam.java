/*
 * Carries optional purchase-order query filters and flattens them into a key-value map through
 * toQueryMap. Each of the thirty filter fields is either null, meaning no filter, or a value
 * placed in the map under a fixed string key. Header filters use bare keys, while material, unit,
 * warehouse, quantity, delivery-date and the entry-level organization, center, project, WBS and
 * track fields use keys prefixed with billentry. Ranges are split into separate lower and upper
 * fields whose keys end in _gte and _lte. Dates stay as yyyy-MM-dd strings and are never parsed
 * here.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 采购订单查询参数。
 * <p>
 * 简单类型 + 日期用 yyyy-MM-dd 字符串。
 * </p>
 */
@ApiModel
public class PurOrderQueryParam implements Serializable {

    /**
     * Header-level filters from here through biztimeLte go into the map under bare keys equal to
     * the lowercase field name, except the two date bounds.
     */
    @ApiParam(value = "采购组织ID", required = false)
    private Long org;

    /**
     * toQueryMap adds no wildcard or pattern; the string goes into the map exactly as set, and an
     * empty string counts as a value and is still added.
     */
    @ApiParam(value = "单据编号，模糊匹配", required = false)
    private String billno;

    @ApiParam(value = "订货供应商ID", required = false)
    private Long supplier;

    /**
     * The four status fields hold single-letter codes as listed in their annotations, but nothing
     * in this class checks them, so any other string passes through unchanged.
     */
    @ApiParam(value = "单据状态 [A=暂存/B=已提交/C=已审核]", required = false)
    private String billstatus;

    @ApiParam(value = "关闭状态 [A=正常/B=已关闭]", required = false)
    private String closestatus;

    @ApiParam(value = "作废状态 [A=未作废/B=已作废]", required = false)
    private String cancelstatus;

    @ApiParam(value = "变更状态 [A=正常/B=变更中/C=已变更]", required = false)
    private String changestatus;

    @ApiParam(value = "业务类型ID", required = false)
    private Long biztype;

    @ApiParam(value = "单据类型ID", required = false)
    private Long billtype;

    @ApiParam(value = "结算币别ID", required = false)
    private Long settlecurrency;

    /**
     * Three states: null leaves the filter out, while both true and false are added, so setting
     * false filters for non-tax orders rather than clearing the filter.
     */
    @ApiParam(value = "含税 [true/false]", required = false)
    private Boolean istax;

    @ApiParam(value = "采购员ID", required = false)
    private Long operator;

    /**
     * Kept as a raw string and written under the key biztime_gte; the upper bound is independent,
     * and nothing checks the format or that the lower bound is not after the upper one.
     */
    @ApiParam(value = "订单日期起始，格式 yyyy-MM-dd", required = false)
    private String biztimeGte;

    @ApiParam(value = "订单日期截止，格式 yyyy-MM-dd", required = false)
    private String biztimeLte;

    /**
     * From here down every field is an entry-level filter; toQueryMap writes it under a key
     * beginning with billentry., e.g. material becomes billentry.material.
     */
    @ApiParam(value = "物料ID", required = false)
    private Long material;

    @ApiParam(value = "行类型ID", required = false)
    private Long linetype;

    @ApiParam(value = "计量单位ID", required = false)
    private Long unit;

    @ApiParam(value = "收货仓库ID", required = false)
    private Long warehouse;

    /**
     * The two quantity bounds go into the map as the same BigDecimal objects, with no rounding or
     * scale change, under billentry.qty_gte and billentry.qty_lte; either may be set alone for a
     * one-sided range.
     */
    @ApiParam(value = "订货数量下限（大于等于）", required = false)
    private BigDecimal qtyGte;

    @ApiParam(value = "订货数量上限（小于等于）", required = false)
    private BigDecimal qtyLte;

    /**
     * Written under billentry.deliverdate_gte, all lowercase, so the key does not follow the
     * field's camel case; like the order-date bounds, the string is passed on unparsed.
     */
    @ApiParam(value = "交货日期起始，格式 yyyy-MM-dd", required = false)
    private String deliverDateGte;

    @ApiParam(value = "交货日期截止，格式 yyyy-MM-dd", required = false)
    private String deliverDateLte;

    /**
     * Key is billentry.entryreqorg, not derived from the field name; renaming this field leaves
     * the key unchanged, and only editing the literal in toQueryMap changes it.
     */
    @ApiParam(value = "需求组织ID", required = false)
    private Long entryReqOrg;

    @ApiParam(value = "收货组织ID", required = false)
    private Long entryRecOrg;

    @ApiParam(value = "利润中心ID", required = false)
    private Long profitcenter;

    @ApiParam(value = "对方利润中心ID", required = false)
    private Long cprofitcenter;

    @ApiParam(value = "成本中心ID", required = false)
    private Long ecostcenter;

    @ApiParam(value = "项目号ID", required = false)
    private Long project;

    @ApiParam(value = "WBS号ID", required = false)
    private Long wbs;

    @ApiParam(value = "跟踪号ID", required = false)
    private Long tracknumber;

    /** 转为查询用 Map（仅放入非空值，分录字段键带 billentry. 前缀） */
    public Map<String, Object> toQueryMap() {
        // A fresh map is built on every call, so callers can change the result without affecting
        // this object, and each key is written at most once; HashMap keeps no insertion order.
        Map<String, Object> map = new HashMap<>(32);
        putIfNotNull(map, "org", org);
        putIfNotNull(map, "billno", billno);
        putIfNotNull(map, "supplier", supplier);
        putIfNotNull(map, "billstatus", billstatus);
        putIfNotNull(map, "closestatus", closestatus);
        putIfNotNull(map, "cancelstatus", cancelstatus);
        putIfNotNull(map, "changestatus", changestatus);
        putIfNotNull(map, "biztype", biztype);
        putIfNotNull(map, "billtype", billtype);
        putIfNotNull(map, "settlecurrency", settlecurrency);
        putIfNotNull(map, "istax", istax);
        putIfNotNull(map, "operator", operator);
        // Range keys use a snake-case _gte or _lte suffix that differs from the Java field names;
        // these literals are what the consumer of the map sees.
        putIfNotNull(map, "biztime_gte", biztimeGte);
        putIfNotNull(map, "biztime_lte", biztimeLte);
        // Entry keys are the field identifier with a billentry. prefix and, for ranges, the same
        // suffix rule, e.g. qtyGte becomes billentry.qty_gte.
        putIfNotNull(map, "billentry.material", material);
        putIfNotNull(map, "billentry.linetype", linetype);
        putIfNotNull(map, "billentry.unit", unit);
        putIfNotNull(map, "billentry.warehouse", warehouse);
        putIfNotNull(map, "billentry.qty_gte", qtyGte);
        putIfNotNull(map, "billentry.qty_lte", qtyLte);
        putIfNotNull(map, "billentry.deliverdate_gte", deliverDateGte);
        putIfNotNull(map, "billentry.deliverdate_lte", deliverDateLte);
        putIfNotNull(map, "billentry.entryreqorg", entryReqOrg);
        putIfNotNull(map, "billentry.entryrecorg", entryRecOrg);
        putIfNotNull(map, "billentry.profitcenter", profitcenter);
        putIfNotNull(map, "billentry.cprofitcenter", cprofitcenter);
        putIfNotNull(map, "billentry.ecostcenter", ecostcenter);
        putIfNotNull(map, "billentry.project", project);
        putIfNotNull(map, "billentry.wbs", wbs);
        putIfNotNull(map, "billentry.tracknumber", tracknumber);
        // Example: with only org=100, qtyGte=5 and istax=false set, the map holds exactly org=100,
        // billentry.qty_gte=5 and istax=false; with nothing set it is empty, never null.
        return map;
    }

    /**
     * Skips only null; empty strings, zero amounts and false are all added, so a caller that wants
     * to drop a filter must set the field to null.
     */
    private void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    // ── Getters & Setters ────────────────────────────────────────────────────

    public Long getOrg() { return org; }
    /**
     * Setters store values without checks; toQueryMap reads the fields when called, so changes
     * made afterwards do not reach a map already returned.
     */
    public void setOrg(Long org) { this.org = org; }

    public String getBillno() { return billno; }
    public void setBillno(String billno) { this.billno = billno; }

    public Long getSupplier() { return supplier; }
    public void setSupplier(Long supplier) { this.supplier = supplier; }

    public String getBillstatus() { return billstatus; }
    public void setBillstatus(String billstatus) { this.billstatus = billstatus; }

    public String getClosestatus() { return closestatus; }
    public void setClosestatus(String closestatus) { this.closestatus = closestatus; }

    public String getCancelstatus() { return cancelstatus; }
    public void setCancelstatus(String cancelstatus) { this.cancelstatus = cancelstatus; }

    public String getChangestatus() { return changestatus; }
    public void setChangestatus(String changestatus) { this.changestatus = changestatus; }

    public Long getBiztype() { return biztype; }
    public void setBiztype(Long biztype) { this.biztype = biztype; }

    public Long getBilltype() { return billtype; }
    public void setBilltype(Long billtype) { this.billtype = billtype; }

    public Long getSettlecurrency() { return settlecurrency; }
    public void setSettlecurrency(Long settlecurrency) { this.settlecurrency = settlecurrency; }

    public Boolean getIstax() { return istax; }
    public void setIstax(Boolean istax) { this.istax = istax; }

    public Long getOperator() { return operator; }
    public void setOperator(Long operator) { this.operator = operator; }

    public String getBiztimeGte() { return biztimeGte; }
    public void setBiztimeGte(String biztimeGte) { this.biztimeGte = biztimeGte; }

    public String getBiztimeLte() { return biztimeLte; }
    public void setBiztimeLte(String biztimeLte) { this.biztimeLte = biztimeLte; }

    public Long getMaterial() { return material; }
    public void setMaterial(Long material) { this.material = material; }

    public Long getLinetype() { return linetype; }
    public void setLinetype(Long linetype) { this.linetype = linetype; }

    public Long getUnit() { return unit; }
    public void setUnit(Long unit) { this.unit = unit; }

    public Long getWarehouse() { return warehouse; }
    public void setWarehouse(Long warehouse) { this.warehouse = warehouse; }

    public BigDecimal getQtyGte() { return qtyGte; }
    public void setQtyGte(BigDecimal qtyGte) { this.qtyGte = qtyGte; }

    public BigDecimal getQtyLte() { return qtyLte; }
    public void setQtyLte(BigDecimal qtyLte) { this.qtyLte = qtyLte; }

    public String getDeliverDateGte() { return deliverDateGte; }
    public void setDeliverDateGte(String deliverDateGte) { this.deliverDateGte = deliverDateGte; }

    public String getDeliverDateLte() { return deliverDateLte; }
    public void setDeliverDateLte(String deliverDateLte) { this.deliverDateLte = deliverDateLte; }

    public Long getEntryReqOrg() { return entryReqOrg; }
    public void setEntryReqOrg(Long entryReqOrg) { this.entryReqOrg = entryReqOrg; }

    public Long getEntryRecOrg() { return entryRecOrg; }
    public void setEntryRecOrg(Long entryRecOrg) { this.entryRecOrg = entryRecOrg; }

    public Long getProfitcenter() { return profitcenter; }
    public void setProfitcenter(Long profitcenter) { this.profitcenter = profitcenter; }

    public Long getCprofitcenter() { return cprofitcenter; }
    public void setCprofitcenter(Long cprofitcenter) { this.cprofitcenter = cprofitcenter; }

    public Long getEcostcenter() { return ecostcenter; }
    public void setEcostcenter(Long ecostcenter) { this.ecostcenter = ecostcenter; }

    public Long getProject() { return project; }
    public void setProject(Long project) { this.project = project; }

    public Long getWbs() { return wbs; }
    public void setWbs(Long wbs) { this.wbs = wbs; }

    public Long getTracknumber() { return tracknumber; }
    public void setTracknumber(Long tracknumber) { this.tracknumber = tracknumber; }
}
