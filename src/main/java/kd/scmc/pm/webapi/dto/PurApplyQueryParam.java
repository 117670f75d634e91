/*
 * Collects optional filters for querying purchase application bills and flattens them into a
 * condition map. Callers set fields through the setters, then call toQueryMap, which reads every
 * field once and passes each one to putIfNotNull under a fixed key. Header fields keep plain
 * lowercase keys, and entry-level fields get a "billentry." prefix. Range bounds get "_gte" or
 * "_lte" suffixes. The object holds no state besides its fields, so toQueryMap can be called
 * repeatedly and reflects whatever is set at that moment.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 采购申请单查询参数
 */
@ApiModel
public class PurApplyQueryParam implements Serializable {

    /**
     * All filters are optional; a null field adds no condition, so an object with nothing set
     * yields an empty map.
     */
    @ApiParam(value = "采购组织ID", required = false)
    private Long org;

    /**
     * Copied into the map exactly as set; no wildcard is added here, and an empty string is still
     * non-null, so it still produces a "billno" entry.
     */
    @ApiParam(value = "单据编号，模糊匹配", required = false)
    private String billno;

    /**
     * This and the other status fields travel as raw code strings; nothing here checks them
     * against the listed codes.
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

    /**
     * Date bounds are kept as strings and go into the map unparsed, so the yyyy-MM-dd format is
     * not checked on this side.
     */
    @ApiParam(value = "创建时间起始，格式 yyyy-MM-dd", required = false)
    private String createTimeGte;

    @ApiParam(value = "创建时间截止，格式 yyyy-MM-dd", required = false)
    private String createTimeLte;

    /**
     * This field and those down to tracknumber describe entry rows, hence the "billentry." key
     * prefix in toQueryMap.
     */
    @ApiParam(value = "物料ID", required = false)
    private Long material;

    @ApiParam(value = "计量单位ID", required = false)
    private Long unit;

    @ApiParam(value = "建议供应商ID", required = false)
    private Long supplier;

    @ApiParam(value = "需求组织ID", required = false)
    private Long entryReqOrg;

    @ApiParam(value = "收货组织ID", required = false)
    private Long entryRecOrg;

    @ApiParam(value = "采购组ID", required = false)
    private Long entryOperatorGroup;

    @ApiParam(value = "采购员ID", required = false)
    private Long entryOperator;

    @ApiParam(value = "项目ID", required = false)
    private Long project;

    @ApiParam(value = "成本中心ID", required = false)
    private Long ecostcenter;

    @ApiParam(value = "跟踪号ID", required = false)
    private Long tracknumber;

    /**
     * BigDecimal keeps the quantity bound exact; the same value object is put in the map without
     * conversion.
     */
    @ApiParam(value = "申请数量下限（大于等于）", required = false)
    private BigDecimal qtyGte;

    @ApiParam(value = "申请数量上限（小于等于）", required = false)
    private BigDecimal qtyLte;

    @ApiParam(value = "交货日期起始，格式 yyyy-MM-dd", required = false)
    private String deliverDateGte;

    @ApiParam(value = "交货日期截止，格式 yyyy-MM-dd", required = false)
    private String deliverDateLte;

    @ApiParam(value = "需求日期起始，格式 yyyy-MM-dd", required = false)
    private String reqDateGte;

    @ApiParam(value = "需求日期截止，格式 yyyy-MM-dd", required = false)
    private String reqDateLte;

    /**
     * 转换为查询条件 Map
     */
    public Map<String, Object> toQueryMap() {
        // A new map is built on each call, so callers may add or remove keys without touching this
        // object; it holds at most 26 entries, one per field.
        Map<String, Object> map = new HashMap<>(32);

        // 主表字段
        putIfNotNull(map, "org", this.org);
        // Header keys match the field names lowercased, so renaming a Java field leaves the key
        // unchanged, while editing a key string changes what the map's consumer receives.
        putIfNotNull(map, "billno", this.billno);
        putIfNotNull(map, "billstatus", this.billstatus);
        putIfNotNull(map, "closestatus", this.closestatus);
        putIfNotNull(map, "cancelstatus", this.cancelstatus);
        putIfNotNull(map, "changestatus", this.changestatus);
        putIfNotNull(map, "biztype", this.biztype);
        putIfNotNull(map, "billtype", this.billtype);
        // createTimeGte becomes "createtime_gte": the camelCase name is lowercased and the bound
        // suffix follows an underscore.
        putIfNotNull(map, "createtime_gte", this.createTimeGte);
        putIfNotNull(map, "createtime_lte", this.createTimeLte);

        // 子表 billentry 字段
        putIfNotNull(map, "billentry.material", this.material);
        putIfNotNull(map, "billentry.unit", this.unit);
        putIfNotNull(map, "billentry.supplier", this.supplier);
        putIfNotNull(map, "billentry.entryreqorg", this.entryReqOrg);
        putIfNotNull(map, "billentry.entryrecorg", this.entryRecOrg);
        putIfNotNull(map, "billentry.entryoperatorgroup", this.entryOperatorGroup);
        putIfNotNull(map, "billentry.entryoperator", this.entryOperator);
        putIfNotNull(map, "billentry.project", this.project);
        putIfNotNull(map, "billentry.ecostcenter", this.ecostcenter);
        putIfNotNull(map, "billentry.tracknumber", this.tracknumber);

        // Decimal 范围 -> >= 和 <= 两个条件
        putIfNotNull(map, "billentry.qty_gte", this.qtyGte);
        // The two bounds are put independently and never compared; with qtyGte 10 and qtyLte 5,
        // both entries still appear.
        putIfNotNull(map, "billentry.qty_lte", this.qtyLte);

        // Date 范围 -> >= 和 <= 两个条件
        putIfNotNull(map, "billentry.deliverdate_gte", this.deliverDateGte);
        putIfNotNull(map, "billentry.deliverdate_lte", this.deliverDateLte);
        putIfNotNull(map, "billentry.reqdate_gte", this.reqDateGte);
        putIfNotNull(map, "billentry.reqdate_lte", this.reqDateLte);

        // Example: with only billno set to "PR1" and qtyGte set to 10, the map holds exactly two
        // entries, billno → PR1 and billentry.qty_gte → 10; HashMap keeps no key order, so
        // consumers must look entries up by key.
        return map;
    }

    /**
     * Null is the only value skipped; empty strings and zero quantities are kept. A repeated key
     * would overwrite the earlier value, but every key used in toQueryMap is distinct.
     */
    private void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    // ===== Getters / Setters =====

    public Long getOrg() {
        return org;
    }

    /**
     * Setters store values as given, with no validation; setting a field back to null removes its
     * condition from the next toQueryMap result.
     */
    public void setOrg(Long org) {
        this.org = org;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getClosestatus() {
        return closestatus;
    }

    public void setClosestatus(String closestatus) {
        this.closestatus = closestatus;
    }

    public String getCancelstatus() {
        return cancelstatus;
    }

    public void setCancelstatus(String cancelstatus) {
        this.cancelstatus = cancelstatus;
    }

    public String getChangestatus() {
        return changestatus;
    }

    public void setChangestatus(String changestatus) {
        this.changestatus = changestatus;
    }

    public Long getBiztype() {
        return biztype;
    }

    public void setBiztype(Long biztype) {
        this.biztype = biztype;
    }

    public Long getBilltype() {
        return billtype;
    }

    public void setBilltype(Long billtype) {
        this.billtype = billtype;
    }

    public String getCreateTimeGte() {
        return createTimeGte;
    }

    public void setCreateTimeGte(String createTimeGte) {
        this.createTimeGte = createTimeGte;
    }

    public String getCreateTimeLte() {
        return createTimeLte;
    }

    public void setCreateTimeLte(String createTimeLte) {
        this.createTimeLte = createTimeLte;
    }

    public Long getMaterial() {
        return material;
    }

    public void setMaterial(Long material) {
        this.material = material;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(Long unit) {
        this.unit = unit;
    }

    public Long getSupplier() {
        return supplier;
    }

    public void setSupplier(Long supplier) {
        this.supplier = supplier;
    }

    public Long getEntryReqOrg() {
        return entryReqOrg;
    }

    public void setEntryReqOrg(Long entryReqOrg) {
        this.entryReqOrg = entryReqOrg;
    }

    public Long getEntryRecOrg() {
        return entryRecOrg;
    }

    public void setEntryRecOrg(Long entryRecOrg) {
        this.entryRecOrg = entryRecOrg;
    }

    public Long getEntryOperatorGroup() {
        return entryOperatorGroup;
    }

    public void setEntryOperatorGroup(Long entryOperatorGroup) {
        this.entryOperatorGroup = entryOperatorGroup;
    }

    public Long getEntryOperator() {
        return entryOperator;
    }

    public void setEntryOperator(Long entryOperator) {
        this.entryOperator = entryOperator;
    }

    public Long getProject() {
        return project;
    }

    public void setProject(Long project) {
        this.project = project;
    }

    public Long getEcostcenter() {
        return ecostcenter;
    }

    public void setEcostcenter(Long ecostcenter) {
        this.ecostcenter = ecostcenter;
    }

    public Long getTracknumber() {
        return tracknumber;
    }

    public void setTracknumber(Long tracknumber) {
        this.tracknumber = tracknumber;
    }

    public BigDecimal getQtyGte() {
        return qtyGte;
    }

    /**
     * Either quantity bound may be set alone to get a one-sided range.
     */
    public void setQtyGte(BigDecimal qtyGte) {
        this.qtyGte = qtyGte;
    }

    public BigDecimal getQtyLte() {
        return qtyLte;
    }

    public void setQtyLte(BigDecimal qtyLte) {
        this.qtyLte = qtyLte;
    }

    public String getDeliverDateGte() {
        return deliverDateGte;
    }

    public void setDeliverDateGte(String deliverDateGte) {
        this.deliverDateGte = deliverDateGte;
    }

    public String getDeliverDateLte() {
        return deliverDateLte;
    }

    public void setDeliverDateLte(String deliverDateLte) {
        this.deliverDateLte = deliverDateLte;
    }

    public String getReqDateGte() {
        return reqDateGte;
    }

    public void setReqDateGte(String reqDateGte) {
        this.reqDateGte = reqDateGte;
    }

    public String getReqDateLte() {
        return reqDateLte;
    }

    /**
     * Like the other date setters, this accepts any string, including one not in yyyy-MM-dd form.
     */
    public void setReqDateLte(String reqDateLte) {
        this.reqDateLte = reqDateLte;
    }
}
