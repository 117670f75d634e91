/*
 * Serves a paged list of purchase requisitions. Each header row carries its entry lines, and the
 * whole list is limited by the caller's operator-group share rules and by the requested
 * organization. queryPurApplyList builds one filter from the share filter, the org filter and the
 * request's conditions. It counts the matching bills, reads the header rows up to the end of the
 * page and slices out the page. A second query then loads the entries of just those bills.
 * buildRow and buildEntryRow flatten each record into string-keyed maps, using one date format
 * created per request.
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
import kd.scmc.pm.webapi.dto.PurApplyQueryParam;
import kd.scmc.pm.webapi.helper.ListQueryFilterHelper;

/**
 * 采购申请单列表查询API
 *
 */
@ApiController(desc = "采购申请单列表查询", value = "pm")
public class PurApplyListQueryController {

    private static final Log logger = LogFactory.getLog(PurApplyListQueryController.class);

    /**
     * The entity both queries read: headers through SELECT_FIELDS, entries through ENTRY_FIELDS.
     */
    private static final String ENTITY_ID = "pm_purapplybill";

    @ApiPostMapping(value = "queryPurApplyList", desc = "分页查询采购申请单列表")
    public CustomApiResult<Map<String, Object>> queryPurApplyList(
            @ApiParam(value = "查询条件", required = true) PurApplyQueryParam param,
            @ApiParam(value = "页码，从1开始", required = true) Integer pageNo,
            @ApiParam(value = "每页条数，默认20", required = false) Integer pageSize) {
        try {
            // Only pageNo is checked strictly; a missing or non-positive pageSize silently becomes
            // 20 below.
            if (pageNo == null || pageNo < 1) {
                return CustomApiResult.fail("PARAM_ERROR", ResManager.loadKDString("页码参数不合法，pageNo 必须大于等于1。", "PurApplyListQueryController_0", "scmc-pm-webapi"));
            }
            if (pageSize == null || pageSize < 1) {
                pageSize = 20;
            }

            // The org filter and the share filter both take their org from the "org" key of the
            // converted query map.
            Map<String, Object> queryParams = param.toQueryMap();
            Long userId = UserServiceHelper.getCurrentUserId();
            Long orgId = ListQueryFilterHelper.toLong(queryParams.get("org"));

            // The share filter is the base, and the org filter and then the request's conditions
            // are layered onto it.
            QFilter baseFilter = buildShareFilter(orgId, userId);
            baseFilter.and(ListQueryFilterHelper.getOrgFilter(ENTITY_ID, orgId));

            // The formatter is created per call and shared by buildQFilter and the row builders,
            // so incoming and outgoing dates both use yyyy-MM-dd.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            QFilter allFilter = ListQueryFilterHelper.buildQFilter(ENTITY_ID, queryParams, baseFilter, sdf);

            // A null from buildQFilter ends the request with an empty page, without running the
            // count or the queries.
            if (allFilter == null) {
                return buildEmptyResult(pageNo, pageSize);
            }

            // The count uses distinct on id; the filter can test entry fields, such as the
            // operator group in the share filter.
            int total = ORM.create().count(getClass().getName(), ENTITY_ID, "id", new QFilter[]{allFilter}, WithDistinctable.get());

            List<Map<String, Object>> dataList = new ArrayList<>();
            // Computed in long so a large pageNo times pageSize cannot overflow int; a page past
            // the end leaves data empty while total is still reported.
            long startIdx = (long) (pageNo - 1) * pageSize;
            if (total > 0 && startIdx < total) {
                // The query fetches rows from the start up to the end of the requested page, and
                // the loop keeps only the tail. For example, pageNo 3, pageSize 20 and total 45
                // give startIdx 40 and top 45, and rows 40 to 44 are returned.
                int top = (int) Math.min((long) pageNo * pageSize, total);
                List<DynamicObject> rows = QueryServiceHelper.query(getClass().getName(), ENTITY_ID, SELECT_FIELDS, new QFilter[]{allFilter}, "id", top, WithDistinctable.get());

                List<DynamicObject> pageRows = new ArrayList<>();
                Set<Long> pageIds = new HashSet<>();
                if (rows != null) {
                    // endIdx is clamped to the rows actually returned, in case fewer come back
                    // than the count predicted.
                    int endIdx = (int) Math.min(startIdx + pageSize, rows.size());
                    for (int i = (int) startIdx; i < endIdx; i++) {
                        DynamicObject obj = rows.get(i);
                        pageRows.add(obj);
                        pageIds.add(obj.getLong("id"));
                    }
                }

                // Groups entry rows by header id, so all entries of the page come from one query
                // instead of one query per bill.
                Map<Long, List<Map<String, Object>>> entryMap = new HashMap<>(16);
                if (!pageIds.isEmpty()) {
                    // The entries are selected by the page's header ids only, not by allFilter, so
                    // each listed bill gets all of its entry lines.
                    QFilter entryFilter = new QFilter("id", "in", pageIds);
                    List<DynamicObject> entryRows = QueryServiceHelper.query(ENTITY_ID, ENTRY_FIELDS, new QFilter[]{entryFilter});
                    if (entryRows != null) {
                        for (DynamicObject e : entryRows) {
                            long mainId = e.getLong("id");
                            entryMap.computeIfAbsent(mainId, k -> new ArrayList<>())
                                    .add(buildEntryRow(e, sdf));
                        }
                    }
                }

                // Headers keep the id order of the paged query; HashSet and HashMap are used only
                // for lookup.
                for (DynamicObject obj : pageRows) {
                    long applyId = obj.getLong("id");
                    Map<String, Object> row = buildRow(obj, sdf);
                    // A bill with no entry rows gets an empty list rather than a missing key.
                    row.put("billentry", entryMap.getOrDefault(applyId, Collections.emptyList()));
                    dataList.add(row);
                }
            }

            Map<String, Object> result = new HashMap<>(8);
            result.put("total", total);
            result.put("pageNo", pageNo);
            result.put("pageSize", pageSize);
            result.put("data", dataList);

            return CustomApiResult.success(result);
        } catch (Exception e) {
            // Any failure, including in the helpers, is logged with its stack trace and answered
            // with a generic SYSTEM_ERROR.
            logger.error("queryPurApplyList exception", e);
            return CustomApiResult.fail("SYSTEM_ERROR", ResManager.loadKDString("系统异常。", "PurApplyListQueryController_1", "scmc-pm-webapi"));
        }
    }

    /**
     * Header columns, read by buildRow under these exact names, including the dotted org, biztype
     * and billtype paths.
     */
    private static final String SELECT_FIELDS =
            "id,billno,createtime,org,org.number,org.name,"
                    + "billstatus,closestatus,cancelstatus,changestatus,"
                    + "biztype,biztype.name,billtype,billtype.name";

    /**
     * Entry columns are aliased flat, for example billentry.material.number as materialnumber, and
     * buildEntryRow reads them by those aliases; the plain id is the header id used for grouping.
     */
    private static final String ENTRY_FIELDS =
            "id,billentry.id entryid,"
                    + "billentry.material material,billentry.material.number materialnumber,billentry.materialname materialname,"
                    + "billentry.applyqty applyqty,billentry.qty qty,"
                    + "billentry.unit unit,billentry.unit.name unitname,"
                    + "billentry.baseqty baseqty,billentry.baseunit baseunit,billentry.baseunit.name baseunitname,"
                    + "billentry.supplier supplier,billentry.supplier.number suppliernumber,billentry.supplier.name suppliername,"
                    + "billentry.deliverdate deliverdate,billentry.reqdate reqdate,billentry.purdate purdate,"
                    + "billentry.entryreqorg entryreqorg,billentry.entryreqorg.name entryreqorgname,"
                    + "billentry.entryrecorg entryrecorg,billentry.entryrecorg.name entryrecorgname,"
                    + "billentry.entryoperatorgroup entryoperatorgroup,billentry.entryoperatorgroup.name entryoperatorgroupname,"
                    + "billentry.entryoperator entryoperator,billentry.entryoperator.operatorname entryoperatorname,"
                    + "billentry.project project,billentry.project.name projectname,"
                    + "billentry.ecostcenter ecostcenter,billentry.ecostcenter.name ecostcentername,"
                    + "billentry.tracknumber tracknumber,billentry.tracknumber.name tracknumbername,"
                    + "billentry.purmethod purmethod";

    /**
     * 共享过滤
     */
    private QFilter buildShareFilter(Long orgId, Long userId) {
        // A null org is passed to the share helper as a null list rather than an empty one.
        List<Long> orgIdList = orgId != null ? Collections.singletonList(orgId) : null;
        QFilter shareFilter = OperatorGroupFilterHelper.getQFilterForShare(
                "/JJVO8XV9MVB",
                ENTITY_ID,
                "foperatorgroupisolate",
                OperatorGrpTypeEnum.PURCHASEGRP.getValue(),
                "02",
                userId,
                orgIdList,
                "billentry.entryoperatorgroup",
                "billentry.entryoperator"
        );
        // When the helper gives no filter, id >= 0 stands in as an always-true base, so the later
        // and calls always have a filter to extend.
        if (shareFilter == null) {
            shareFilter = new QFilter("id", ">=", 0L);
        }
        return shareFilter;
    }

    /**
     * Has the same four keys as the normal result, so callers see one shape whether or not the
     * filter could match.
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
     * 构建主表字段
     */
    private Map<String, Object> buildRow(DynamicObject obj, SimpleDateFormat sdf) {
        Map<String, Object> row = new HashMap<>(32);
        // Ids are sent as strings, so a 64-bit value reaches the client as text rather than as a
        // JSON number.
        row.put("id", String.valueOf(obj.getLong("id")));
        row.put("billno", obj.getString("billno"));
        // Null dates stay null; others keep only the day part in yyyy-MM-dd form.
        row.put("createtime", obj.getDate("createtime") == null ? null : sdf.format(obj.getDate("createtime")));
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
        return row;
    }

    /**
     * 构建分录字段
     */
    private Map<String, Object> buildEntryRow(DynamicObject e, SimpleDateFormat sdf) {
        Map<String, Object> entry = new HashMap<>(64);
        // Every reference field is sent as its id in string form, next to a separate _number or
        // _name key.
        entry.put("entryid", String.valueOf(e.getLong("entryid")));
        entry.put("material", String.valueOf(e.getLong("material")));
        entry.put("materialnumber", e.getString("materialnumber"));
        entry.put("materialname", e.getString("materialname"));
        // Quantities are put in as BigDecimal, so no rounding happens here.
        entry.put("applyqty", e.getBigDecimal("applyqty"));
        entry.put("qty", e.getBigDecimal("qty"));
        entry.put("unit", String.valueOf(e.getLong("unit")));
        entry.put("unit_name", e.getString("unitname"));
        entry.put("baseqty", e.getBigDecimal("baseqty"));
        entry.put("baseunit", String.valueOf(e.getLong("baseunit")));
        entry.put("baseunit_name", e.getString("baseunitname"));
        entry.put("supplier", String.valueOf(e.getLong("supplier")));
        entry.put("supplier_number", e.getString("suppliernumber"));
        entry.put("supplier_name", e.getString("suppliername"));
        // All three entry dates follow the header rule: null stays null, and anything else is
        // formatted with the shared day-only pattern.
        entry.put("deliverdate", e.getDate("deliverdate") == null ? null : sdf.format(e.getDate("deliverdate")));
        entry.put("reqdate", e.getDate("reqdate") == null ? null : sdf.format(e.getDate("reqdate")));
        entry.put("purdate", e.getDate("purdate") == null ? null : sdf.format(e.getDate("purdate")));
        entry.put("entryreqorg", String.valueOf(e.getLong("entryreqorg")));
        entry.put("entryreqorg_name", e.getString("entryreqorgname"));
        entry.put("entryrecorg", String.valueOf(e.getLong("entryrecorg")));
        entry.put("entryrecorg_name", e.getString("entryrecorgname"));
        entry.put("entryoperatorgroup", String.valueOf(e.getLong("entryoperatorgroup")));
        entry.put("entryoperatorgroup_name", e.getString("entryoperatorgroupname"));
        entry.put("entryoperator", String.valueOf(e.getLong("entryoperator")));
        entry.put("entryoperator_name", e.getString("entryoperatorname"));
        entry.put("project", String.valueOf(e.getLong("project")));
        entry.put("project_name", e.getString("projectname"));
        entry.put("ecostcenter", String.valueOf(e.getLong("ecostcenter")));
        entry.put("ecostcenter_name", e.getString("ecostcentername"));
        entry.put("tracknumber", String.valueOf(e.getLong("tracknumber")));
        entry.put("tracknumber_name", e.getString("tracknumbername"));
        entry.put("purmethod", e.getString("purmethod"));
        return entry;
    }
}
