/*
 * Serves a paged, filtered list of purchase orders from pm_purorderbill, each with its entry lines
 * nested under "billentry". queryPurOrderList checks the paging arguments and builds one filter
 * from three parts: the operator-group share filter, the organization condition and the caller's
 * query conditions. It counts the matching headers and reads the top pageNo*pageSize of them
 * ordered by id, then keeps the last page. A second query loads the entry lines for just that
 * page's header ids. buildRow and buildEntryRow turn each record into a map that is returned
 * inside CustomApiResult.
 */
package kd.scmc.pm.webapi.controller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.query.WithDistinctable;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.mpscmm.msbd.business.helper.OperatorGroupFilterHelper;
import kd.scmc.pm.enums.OperatorGrpTypeEnum;
import kd.scmc.pm.webapi.dto.PurOrderQueryParam;
import kd.scmc.pm.webapi.helper.ListQueryFilterHelper;

/**
 * 采购订单列表查询
 */
@ApiController(value = "pm", desc = "采购订单列表查询")
public class PurOrderListQueryController {

    private static final Log logger = LogFactory.getLog(PurOrderListQueryController.class);

    /**
     * Entity queried for both headers and entries; it is also passed to the share and org filter
     * helpers.
     */
    private static final String ENTITY_ID = "pm_purorderbill";

    /**
     * Header columns; every key read in buildRow must appear here, including dotted reference
     * paths such as org.number.
     */
    private static final String SELECT_FIELDS =
            "id,billno,biztime,org,org.number,org.name,supplier,supplier.number,supplier.name,"
            + "billstatus,closestatus,cancelstatus,changestatus,biztype,biztype.name,"
            + "billtype,billtype.name,settlecurrency,settlecurrency.name,"
            + "operator,operator.operatorname,istax,totalallamount";

    /**
     * Entry columns use billentry.x with an alias, and buildEntryRow reads them by that alias; the
     * leading header id is what groups each entry line under its order.
     */
    private static final String ENTRY_FIELDS =
            "id,billentry.id entryid,billentry.material material,billentry.material.number materialnumber,"
            + "billentry.materialname materialname,billentry.linetype linetype,billentry.linetype.number linetypenumber,billentry.linetype.name linetypename,"
            + "billentry.qty qty,billentry.unit unit,billentry.unit.name unitname,"
            + "billentry.baseqty baseqty,billentry.baseunit baseunit,billentry.baseunit.name baseunitname,"
            + "billentry.price price,billentry.priceandtax priceandtax,billentry.taxrate taxrate,"
            + "billentry.amount amount,billentry.taxamount taxamount,billentry.amountandtax amountandtax,"
            + "billentry.deliverdate deliverdate,"
            + "billentry.warehouse warehouse,billentry.warehouse.name warehousename,"
            + "billentry.entryreqorg entryreqorg,billentry.entryreqorg.name entryreqorgname,"
            + "billentry.entryrecorg entryrecorg,billentry.entryrecorg.name entryrecorgname,"
            + "billentry.profitcenter profitcenter,billentry.profitcenter.name profitcentername,"
            + "billentry.cprofitcenter cprofitcenter,billentry.cprofitcenter.name cprofitcentername,"
            + "billentry.ecostcenter ecostcenter,billentry.ecostcenter.name ecostcentername,"
            + "billentry.project project,billentry.project.name projectname,"
            + "billentry.wbs wbs,billentry.wbs.name wbsname,"
            + "billentry.tracknumber tracknumber,billentry.tracknumber.name tracknumbername,"
            + "billentry.rowclosestatus rowclosestatus,billentry.rowterminatestatus rowterminatestatus";

    @ApiPostMapping(value = "queryPurOrderList", desc = "分页查询采购订单列表")
    public CustomApiResult<Map<String, Object>> queryPurOrderList(
            @ApiParam(value = "查询条件", required = true) PurOrderQueryParam param,
            @ApiParam(value = "页码，从1开始", required = true) Integer pageNo,
            @ApiParam(value = "每页条数，默认20", required = false) Integer pageSize) {
        try {
            // 分页校验
            if (pageNo == null || pageNo < 1) {
                return CustomApiResult.fail("PARAM_ERROR",
                        ResManager.loadKDString("页码参数不合法，pageNo 必须大于等于1。", "PurOrderListQueryController_0", "scmc-pm-webapi"));
            }
            // Only a missing or non-positive pageSize is replaced with 20; larger values pass
            // through unchanged.
            if (pageSize == null || pageSize < 1) {
                pageSize = 20;
            }

            // If param is null this call throws, and the outer catch turns that into SYSTEM_ERROR.
            Map<String, Object> params = param.toQueryMap();
            Long currUserId = UserServiceHelper.getCurrentUserId();
            // orgId may be null; buildShareFilter then passes no organization list to the share
            // helper.
            Long orgId = ListQueryFilterHelper.toLong(params.get("org"));

            // 业务组共享过滤 + 组织过滤
            QFilter baseFilter = buildShareFilter(orgId, currUserId);

            // Adds the organization condition to baseFilter, which then seeds buildQFilter along
            // with the request conditions.
            baseFilter.and(ListQueryFilterHelper.getOrgFilter(ENTITY_ID, orgId));

            // Created once per call and shared by buildRow and buildEntryRow, so no formatter
            // instance is shared across requests.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            QFilter allFilter = ListQueryFilterHelper.buildQFilter(ENTITY_ID, params, baseFilter, sdf);
            // When the helper yields no filter, no count or query is run and an empty page with
            // total 0 is returned.
            if (allFilter == null) {
                return buildEmptyResult(pageNo, pageSize);
            }

            // Distinct count of header ids under the full filter; it is reported as total even
            // when the requested page lies past the last row.
            int total = ORM.create().count(this.getClass().getName(), ENTITY_ID, "id", new QFilter[]{allFilter}, WithDistinctable.get());
            List<Map<String, Object>> dataList = new ArrayList<>();
            if (total > 0) {
                // Reads every row up to the end of the requested page and slices it in memory;
                // e.g. pageNo 3, pageSize 20 reads the first 60 rows by id.
                int top = pageNo * pageSize;
                List<DynamicObject> rows = QueryServiceHelper.query(this.getClass().getName(), ENTITY_ID, SELECT_FIELDS, new QFilter[]{allFilter}, "id", top, WithDistinctable.get());
                List<DynamicObject> pageRows = new ArrayList<>();
                Set<Long> pageIds = new HashSet<>();
                if (rows != null) {
                    int startIdx = (pageNo - 1) * pageSize;
                    // Clamped to the rows actually returned; with 45 rows and the example above,
                    // indices 40 to 44 give 5 rows, and with 30 rows startIdx 40 exceeds endIdx so
                    // the page is empty.
                    int endIdx = Math.min(startIdx + pageSize, rows.size());
                    for (int i = startIdx; i < endIdx; i++) {
                        DynamicObject obj = rows.get(i);
                        pageRows.add(obj);
                        pageIds.add(obj.getLong("id"));
                    }
                }

                // Maps header id to its entry maps, in the order the entry query returns them.
                Map<Long, List<Map<String, Object>>> entryMap = new HashMap<>(16);
                if (!pageIds.isEmpty()) {
                    // Entries are fetched only for the ids on this page, so an empty page skips
                    // the second query.
                    QFilter entryFilter = new QFilter("id", "in", pageIds);
                    List<DynamicObject> entryRows = QueryServiceHelper.query(ENTITY_ID, ENTRY_FIELDS, new QFilter[]{entryFilter});
                    if (entryRows != null) {
                        for (DynamicObject e : entryRows) {
                            long mainId = e.getLong("id");
                            entryMap.computeIfAbsent(mainId, k -> new ArrayList<>()).add(buildEntryRow(e, sdf));
                        }
                    }
                }

                for (DynamicObject obj : pageRows) {
                    long orderId = obj.getLong("id");
                    Map<String, Object> row = buildRow(obj, sdf);
                    // An order with no matching entry rows still gets a "billentry" key, holding
                    // an empty list.
                    row.put("billentry", entryMap.getOrDefault(orderId, Collections.emptyList()));
                    dataList.add(row);
                }
            }

            // Same four keys as buildEmptyResult, so callers see one shape whether or not anything
            // matched.
            Map<String, Object> result = new HashMap<>(8);
            result.put("total", total);
            result.put("pageNo", pageNo);
            result.put("pageSize", pageSize);
            result.put("data", dataList);
            return CustomApiResult.success(result);
        } catch (Exception e) {
            // Any failure, including in validation or mapping, is logged with its stack trace and
            // reported only as the generic SYSTEM_ERROR message.
            logger.error("queryPurOrderList exception", e);
            return CustomApiResult.fail("SYSTEM_ERROR",
                    ResManager.loadKDString("系统异常。", "PurOrderListQueryController_1", "scmc-pm-webapi"));
        }
    }

    /**
     * 构建共享内容过滤器
     */
    private QFilter buildShareFilter(Long orgId, Long userId) {
        // With no organization given, the helper receives null rather than an empty list.
        List<Long> orgIdList = orgId != null ? Collections.singletonList(orgId) : null;
        // Builds the share condition from the current user, the purchase-group type of
        // OperatorGrpTypeEnum and the entity's operatorgroup and operator fields.
        QFilter shareFilter = OperatorGroupFilterHelper.getQFilterForShare(
                "/JJVO8XV9MVB",
                ENTITY_ID,
                "foperatorgroupisolate",
                OperatorGrpTypeEnum.PURCHASEGRP.getValue(),
                "02",
                userId,
                orgIdList,
                "operatorgroup",
                "operator"
        );
        // When the helper returns null, a condition that every id of 0 or more satisfies takes its
        // place, so the caller always has a filter to add the org condition to.
        if (shareFilter == null) {
            shareFilter = new QFilter("id", ">=", 0L);
        }
        return shareFilter;
    }

    /**
     * Used when no filter could be built; pageNo and pageSize are echoed back as received after
     * validation.
     */
    private CustomApiResult<Map<String, Object>> buildEmptyResult(Integer pageNo, Integer pageSize) {
        Map<String, Object> result = new HashMap<>(8);
        result.put("total", 0);
        result.put("pageNo", pageNo);
        result.put("pageSize", pageSize);
        result.put("data", Collections.emptyList());
        return CustomApiResult.success(result);
    }

    /**
     * 解析出的查询字段
     */
    static class ResolvedField {
        final String fieldKey;
        final boolean isRange;   // isGte || isLte
        final boolean isGte;
        final boolean isLte;
        final boolean isEntryMode;
        final boolean isLike;

        /**
         * Argument order differs from field order: isEntryMode comes second, before isGte, isLte
         * and isLike, and isRange is derived rather than passed.
         */
        ResolvedField(String fieldKey, boolean isEntryMode, boolean isGte, boolean isLte, boolean isLike) {
            this.fieldKey = fieldKey;
            this.isGte = isGte;
            this.isLte = isLte;
            this.isRange = isGte || isLte;
            this.isEntryMode = isEntryMode;
            this.isLike = isLike;
        }
    }

    /**
     * 映射主表查询结果
     */
    private Map<String, Object> buildRow(DynamicObject obj, SimpleDateFormat sdf) {
        // Reference ids are written as strings rather than numbers, each beside its number or name
        // columns under underscore keys such as org_number.
        Map<String, Object> row = new HashMap<>(32);
        row.put("id", String.valueOf(obj.getLong("id")));
        row.put("billno", obj.getString("billno"));
        // The date is formatted as yyyy-MM-dd; a null date stays null instead of being formatted.
        row.put("biztime", obj.getDate("biztime") == null ? null : sdf.format(obj.getDate("biztime")));
        row.put("org", String.valueOf(obj.getLong("org")));
        row.put("org_number", obj.getString("org.number"));
        row.put("org_name", obj.getString("org.name"));
        row.put("billtype", String.valueOf(obj.getLong("billtype")));
        row.put("billtype_name", obj.getString("billtype.name"));
        row.put("biztype", String.valueOf(obj.getLong("biztype")));
        row.put("biztype_name", obj.getString("biztype.name"));
        row.put("billstatus", obj.getString("billstatus"));
        row.put("closestatus", obj.getString("closestatus"));
        row.put("cancelstatus", obj.getString("cancelstatus"));
        row.put("changestatus", obj.getString("changestatus"));
        row.put("supplier", String.valueOf(obj.getLong("supplier")));
        row.put("supplier_number", obj.getString("supplier.number"));
        row.put("supplier_name", obj.getString("supplier.name"));
        row.put("settlecurrency", String.valueOf(obj.getLong("settlecurrency")));
        row.put("settlecurrency_name", obj.getString("settlecurrency.name"));
        row.put("operator", String.valueOf(obj.getLong("operator")));
        row.put("operator_name", obj.getString("operator.operatorname"));
        // istax and totalallamount keep their boolean and BigDecimal types, unlike the ids above.
        row.put("istax", obj.getBoolean("istax"));
        row.put("totalallamount", obj.getBigDecimal("totalallamount"));
        return row;
    }

    /**
     * 映射分录查询结果
     */
    private Map<String, Object> buildEntryRow(DynamicObject e, SimpleDateFormat sdf) {
        // Output keys follow the query aliases except the unit, warehouse, organization, profit
        // center, cost center, project, wbs and track number names, which gain an underscore
        // (unitname becomes unit_name).
        Map<String, Object> entry = new HashMap<>(64);
        entry.put("entryid", String.valueOf(e.getLong("entryid")));
        entry.put("material", String.valueOf(e.getLong("material")));
        entry.put("materialnumber", e.getString("materialnumber"));
        entry.put("materialname", e.getString("materialname"));
        entry.put("linetype", String.valueOf(e.getLong("linetype")));
        entry.put("linetypenumber", e.getString("linetypenumber"));
        entry.put("linetypename", e.getString("linetypename"));
        entry.put("qty", e.getBigDecimal("qty"));
        entry.put("unit", String.valueOf(e.getLong("unit")));
        entry.put("unit_name", e.getString("unitname"));
        entry.put("baseqty", e.getBigDecimal("baseqty"));
        entry.put("baseunit", String.valueOf(e.getLong("baseunit")));
        entry.put("baseunit_name", e.getString("baseunitname"));
        entry.put("price", e.getBigDecimal("price"));
        entry.put("priceandtax", e.getBigDecimal("priceandtax"));
        entry.put("taxrate", e.getBigDecimal("taxrate"));
        entry.put("amount", e.getBigDecimal("amount"));
        entry.put("taxamount", e.getBigDecimal("taxamount"));
        entry.put("amountandtax", e.getBigDecimal("amountandtax"));
        // Same date format as biztime in buildRow, with null kept as null.
        entry.put("deliverdate", e.getDate("deliverdate") == null ? null : sdf.format(e.getDate("deliverdate")));
        entry.put("warehouse", String.valueOf(e.getLong("warehouse")));
        entry.put("warehouse_name", e.getString("warehousename"));
        entry.put("entryreqorg", String.valueOf(e.getLong("entryreqorg")));
        entry.put("entryreqorg_name", e.getString("entryreqorgname"));
        entry.put("entryrecorg", String.valueOf(e.getLong("entryrecorg")));
        entry.put("entryrecorg_name", e.getString("entryrecorgname"));
        entry.put("profitcenter", String.valueOf(e.getLong("profitcenter")));
        entry.put("profitcenter_name", e.getString("profitcentername"));
        entry.put("cprofitcenter", String.valueOf(e.getLong("cprofitcenter")));
        entry.put("cprofitcenter_name", e.getString("cprofitcentername"));
        entry.put("ecostcenter", String.valueOf(e.getLong("ecostcenter")));
        entry.put("ecostcenter_name", e.getString("ecostcentername"));
        entry.put("project", String.valueOf(e.getLong("project")));
        entry.put("project_name", e.getString("projectname"));
        entry.put("wbs", String.valueOf(e.getLong("wbs")));
        entry.put("wbs_name", e.getString("wbsname"));
        entry.put("tracknumber", String.valueOf(e.getLong("tracknumber")));
        entry.put("tracknumber_name", e.getString("tracknumbername"));
        entry.put("rowclosestatus", e.getString("rowclosestatus"));
        entry.put("rowterminatestatus", e.getString("rowterminatestatus"));
        return entry;
    }
}
