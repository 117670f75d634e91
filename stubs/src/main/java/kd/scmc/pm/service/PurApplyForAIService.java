/*
 * Stand-in for the pm app's PurApplyForAIService, which PurApplyController reaches through
 * DispatchServiceHelper, in place of the platform's bill conversion, save, submit and audit. It
 * pushes audited, open source bills of the in-memory store (purchase requisitions, or requirement
 * applications) into new target bills there (purchase orders, or purchase requisitions): one new
 * bill per source bill, of its form's default bill type, its lines copied from the source lines,
 * each keeping its source line's id under srcentryid; an order takes its supplier, purchase group
 * and operator from the first source line.
 */
package kd.scmc.pm.service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;

public class PurApplyForAIService {

    /** Which source bill pushes into which target bill, and the keys of the request and reply. */
    private enum Route {
        APPLY_TO_ORDER("pm_purapplybill", "applyIds", "sourceApplyIds", "采购申请单",
                "pm_purorderbill", "purOrder", "PO-", "biztime", "采购订单"),
        REQUIR_TO_APPLY("pm_requirapplybill", "requirIds", "sourceRequirIds", "需求申请单",
                "pm_purapplybill", "purApply", "PR-", "createtime", "采购申请单");

        final String source;
        final String idsKey;
        final String sourceIdsKey;
        final String sourceName;
        final String target;
        final String targetKey;
        final String billnoPrefix;
        final String dateField;
        final String targetName;

        Route(String source, String idsKey, String sourceIdsKey, String sourceName, String target, String targetKey,
                String billnoPrefix, String dateField, String targetName) {
            this.source = source;
            this.idsKey = idsKey;
            this.sourceIdsKey = sourceIdsKey;
            this.sourceName = sourceName;
            this.target = target;
            this.targetKey = targetKey;
            this.billnoPrefix = billnoPrefix;
            this.dateField = dateField;
            this.targetName = targetName;
        }
    }

    private static final List<String> HEADER_FIELDS = Arrays.asList("org", "biztype");

    private static final List<String> LINE_FIELDS = Arrays.asList("material", "materialname", "applyqty", "qty", "unit",
            "baseqty", "baseunit", "supplier", "entryreqorg", "entryrecorg", "deliverdate", "project", "ecostcenter",
            "tracknumber");

    private static final List<String> ACTIONS = Arrays.asList("save", "submit", "audit");

    public List<Map<String, Object>> pushApplyToPurOrder(List<Map<String, Object>> params) {
        return pushAll(params, Route.APPLY_TO_ORDER);
    }

    public List<Map<String, Object>> pushRequirToPurApply(List<Map<String, Object>> params) {
        return pushAll(params, Route.REQUIR_TO_APPLY);
    }

    private static List<Map<String, Object>> pushAll(List<Map<String, Object>> params, Route route) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> param : params) {
            results.add(push(param, route));
        }
        return results;
    }

    /**
     * Audited source bills that are neither closed nor cancelled take part; each other one gives a
     * warning. targetAction push (default save) saves nothing; save, submit and audit make bills
     * in status A, B and C.
     */
    private static Map<String, Object> push(Map<String, Object> param, Route route) {
        List<String> warnings = new ArrayList<>();
        List<JSONObject> sources = new ArrayList<>();
        List<Long> sourceIds = new ArrayList<>();
        Collection<?> ids = (Collection<?>) param.get(route.idsKey);
        for (Object id : ids == null ? new ArrayList<>() : ids) {
            JSONObject bill = MemoryStore.row(route.source, id);
            if (bill == null) {
                warnings.add(route.sourceName + " " + id + " 不存在。");
            } else if (!"C".equals(bill.get("billstatus")) || "B".equals(bill.get("closestatus")) || "B".equals(bill.get("cancelstatus"))) {
                warnings.add(route.sourceName + " " + bill.get("billno") + " 未审核、已关闭或已作废，不参与下推。");
            } else {
                sources.add(bill);
                sourceIds.add(bill.getLong("id"));
            }
        }
        String action = param.get("targetAction") == null ? "save" : param.get("targetAction").toString();
        List<Map<String, Object>> targetBills = new ArrayList<>();
        boolean success = !sources.isEmpty() && ("push".equals(action) || ACTIONS.contains(action));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("targetBills", targetBills);
        result.put(route.sourceIdsKey, sourceIds);
        result.put("warnings", warnings);
        if (!success) {
            result.put("message", sources.isEmpty() ? "没有可下推的" + route.sourceName + "。" : "不支持的目标操作：" + action);
            return result;
        }
        result.put("targetBillCount", sources.size());
        if ("push".equals(action)) {
            result.put("message", "可生成 " + sources.size() + " 张" + route.targetName + "，未保存。");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("message", result.get("message"));
            item.put("targetBillCount", sources.size());
            targetBills.add(item);
            return result;
        }
        String status = String.valueOf((char) ('A' + ACTIONS.indexOf(action)));
        for (JSONObject source : sources) {
            JSONObject target = convert(source, route, status, param);
            MemoryStore.rows(route.target).add(target);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(route.targetKey + "Id", target.get("id"));
            item.put(route.targetKey + "BillNo", target.get("billno"));
            item.put(route.targetKey + "BillStatus", status);
            targetBills.add(item);
        }
        result.put("message", "已生成 " + sources.size() + " 张" + route.targetName + "。");
        return result;
    }

    /** A new target bill from one source bill, with the request's overrides set on it. */
    private static JSONObject convert(JSONObject source, Route route, String status, Map<String, Object> param) {
        long nextId = nextId(route.target);
        JSONObject target = new JSONObject(new LinkedHashMap<>());
        target.put("id", nextId);
        target.put("billno", route.billnoPrefix + nextId);
        target.put(route.dateField, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        copyFields(source, target, HEADER_FIELDS);
        target.put("billstatus", status);
        target.put("closestatus", "A");
        target.put("cancelstatus", "A");
        target.put("changestatus", "A");
        JSONArray lines = new JSONArray();
        for (JSONObject sourceLine : MemoryStore.lines(source)) {
            JSONObject line = new JSONObject(new LinkedHashMap<>());
            line.put("id", ++nextId);
            line.put("srcentryid", sourceLine.get("id"));
            copyFields(sourceLine, line, LINE_FIELDS);
            lines.add(line);
        }
        Map<String, Object> defaults = new LinkedHashMap<>();
        List<JSONObject> billTypes = MemoryStore.find("bos_billtype", new QFilter("billformid", "=", route.target),
                new QFilter("isdefault", "=", true));
        defaults.put("billtype", billTypes.isEmpty() ? null : billTypes.get(0).get("id"));
        if (!lines.isEmpty()) {
            copyFields(lines.getJSONObject(0), target, Arrays.asList("supplier"));
            if (route == Route.APPLY_TO_ORDER) {
                JSONObject firstSourceLine = MemoryStore.lines(source).get(0);
                defaults.put("operatorgroup", firstSourceLine.get("entryoperatorgroup"));
                defaults.put("operator", firstSourceLine.get("entryoperator"));
            }
        }
        MemoryStore.set(target, defaults);
        target.put("billentry", lines);
        if (param.get("billOverrides") != null) {
            MemoryStore.set(target, (Map<String, Object>) param.get("billOverrides"));
        }
        List<Map<String, Object>> locators = (List<Map<String, Object>>) param.get("entryLocators");
        for (Map<String, Object> locator : locators == null ? new ArrayList<Map<String, Object>>() : locators) {
            Object entryId = locator.get("entryId");
            Map<String, Object> matchFields = (Map<String, Object>) locator.get("matchFields");
            if (entryId == null && matchFields == null || locator.get("overrides") == null) {
                continue;
            }
            for (JSONObject line : MemoryStore.lines(target)) {
                if (entryId != null ? same(line.get("srcentryid"), entryId) : matches(line, matchFields)) {
                    MemoryStore.set(line, (Map<String, Object>) locator.get("overrides"));
                }
            }
        }
        return target;
    }

    private static void copyFields(JSONObject from, JSONObject to, List<String> fields) {
        for (Map.Entry<String, Object> field : from.entrySet()) {
            if (fields.contains(field.getKey().split("\\.")[0])) {
                to.put(field.getKey(), field.getValue());
            }
        }
    }

    private static boolean matches(JSONObject line, Map<String, Object> matchFields) {
        for (Map.Entry<String, Object> field : matchFields.entrySet()) {
            if (!same(line.get(field.getKey()), field.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : b != null && MemoryStore.compare(a, b) == 0;
    }

    /** One more than the highest bill or line id of the entity. */
    private static long nextId(String entity) {
        long max = 0;
        for (JSONObject bill : MemoryStore.rows(entity)) {
            max = Math.max(max, bill.getLongValue("id"));
            for (JSONObject line : MemoryStore.lines(bill)) {
                max = Math.max(max, line.getLongValue("id"));
            }
        }
        return max + 1;
    }
}
