/*
 * Stand-in for the pm app's BaseDataForAIService, which BaseDataAIController reaches through
 * DispatchServiceHelper. It answers from the in-memory store: organizations (bos_org), users,
 * org relations, permission grants (perm_grant), materials, suppliers, bill types with their
 * business types, business types with their line types, line types, exchange-rate tables and
 * stock rows (im_inventory). The platform's own org-control rules are left aside. A filter
 * argument that is null filters nothing; paged replies count pageIndex from 0 (default 0) with a
 * default pageSize of 20, rows in id order.
 */
package kd.scmc.pm.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserServiceHelper;

/**
 * Each query turns its non-null arguments into QFilters through eq, in, contains and startsWith,
 * and lets MemoryStore.find choose the rows and sort them by id. It then copies the chosen columns
 * into ordered maps through row and rows. Paged lists go through page, and default flags are set
 * by flagDefault.
 */
public class BaseDataForAIService {

    private static final String[] MATERIAL_COLUMNS = {"id", "number", "name", "masterId=masterid",
        "baseUnitId=baseunit", "baseUnitNumber=baseunit.number", "baseUnitName=baseunit.name",
        "purchaseUnitId=purchaseunit", "purchaseUnitNumber=purchaseunit.number", "purchaseUnitName=purchaseunit.name"};

    public List<Map<String, Object>> queryMaterial(Map<String, Object> param) {
        return rows(MemoryStore.find("bd_material", contains("number", param.get("number")), contains("name", param.get("name"))),
                MATERIAL_COLUMNS);
    }

    public List<Map<String, Object>> queryOrg(Map<String, Object> param) {
        return rows(MemoryStore.find("bos_org", contains("number", param.get("number")), contains("name", param.get("name"))),
                "id", "number", "name");
    }

    public List<Map<String, Object>> getOrgRelation(Map<String, Object> param) {
        return rows(MemoryStore.find("bos_orgrelation", in("fromorg", param.get("orgIds")), eq("relationtype", param.get("relationType"))),
                "orgId=fromorg", "relationType=relationtype", "toOrgId=toorg", "toOrgNumber=toorg.number", "toOrgName=toorg.name");
    }

    public List<Map<String, Object>> queryMaterialInvInfo(Map<String, Object> param) {
        return rows(MemoryStore.find("im_inventory", eq("org", param.get("orgId")), in("material", param.get("materialIds"))),
                "materialId=material", "materialNumber=material.number", "materialName=material.name", "orgId=org",
                "warehouseId=warehouse", "warehouseName=warehouse.name", "qty", "availableQty=availableqty");
    }

    public List<Map<String, Object>> queryMaterialInventoryQty(Map<String, Object> param) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> material : getMaterialInvInfoAndInvQty(param)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("materialId", material.get("materialId"));
            row.put("totalQty", material.get("totalQty"));
            row.put("availableQty", material.get("availableQty"));
            result.add(row);
        }
        return result;
    }

    /** One row per material: its totals over the stock rows, and those rows under invInfo. */
    public List<Map<String, Object>> getMaterialInvInfoAndInvQty(Map<String, Object> param) {
        Map<Object, Map<String, Object>> byMaterial = new LinkedHashMap<>();
        for (Map<String, Object> stock : queryMaterialInvInfo(param)) {
            Map<String, Object> material = byMaterial.computeIfAbsent(stock.get("materialId"), id -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("materialId", id);
                row.put("materialNumber", stock.get("materialNumber"));
                row.put("materialName", stock.get("materialName"));
                row.put("totalQty", BigDecimal.ZERO);
                row.put("availableQty", BigDecimal.ZERO);
                row.put("invInfo", new ArrayList<>());
                return row;
            });
            material.put("totalQty", ((BigDecimal) material.get("totalQty")).add(new BigDecimal(stock.get("qty").toString())));
            material.put("availableQty", ((BigDecimal) material.get("availableQty")).add(new BigDecimal(stock.get("availableQty").toString())));
            ((List<Object>) material.get("invInfo")).add(stock);
        }
        return new ArrayList<>(byMaterial.values());
    }

    public List<Map<String, Object>> getUserInfo(Map<String, Object> param) {
        return rows(MemoryStore.find("bos_user", contains("number", param.get("number")), contains("name", param.get("name"))),
                "id", "number", "name", "orgId=org", "orgName=org.name");
    }

    /** One row per org: whether a grant gives the user (the current one when null) permItem on formId there. */
    public List<Map<String, Object>> checkHasPermission(Map<String, Object> param) {
        Object userId = param.get("userId") != null ? param.get("userId") : UserServiceHelper.getCurrentUserId();
        List<Map<String, Object>> result = new ArrayList<>();
        Collection<?> orgIds = (Collection<?>) param.get("orgIds");
        for (Object orgId : orgIds == null ? new ArrayList<>() : orgIds) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orgId", orgId);
            row.put("hasPermission", !MemoryStore.find("perm_grant", eq("user", userId), eq("org", orgId),
                    eq("formid", param.get("formId")), eq("permitem", param.get("permItem"))).isEmpty());
            result.add(row);
        }
        return result;
    }

    public List<Map<String, Object>> queryPmBizTypes(String formId, Long billTypeId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JSONObject billType : MemoryStore.find("bos_billtype", eq("id", billTypeId), eq("billformid", formId))) {
            result.addAll(flagDefault(rows(MemoryStore.lines(billType), "id=biztype", "number=biztype.number", "name=biztype.name"),
                    "isDefault", billType.get("defaultbiztype")));
        }
        return result;
    }

    /** The current user's org when it purchases, else the purchase org with the lowest id. */
    public Map<String, Object> queryDefaultPurOrg() {
        List<JSONObject> users = MemoryStore.find("bos_user", eq("id", UserServiceHelper.getCurrentUserId()));
        List<JSONObject> orgs = users.isEmpty() ? new ArrayList<>()
                : MemoryStore.find("bos_org", eq("id", users.get(0).get("org")), eq("fispurchase", true));
        if (orgs.isEmpty()) {
            orgs = MemoryStore.find("bos_org", eq("fispurchase", true));
        }
        return orgs.isEmpty() ? null : row(orgs.get(0), "id", "number", "name");
    }

    public Map<String, Object> queryPurOrgList(Integer pageIndex, Integer pageSize, String number, String name) {
        return page(rows(MemoryStore.find("bos_org", eq("fispurchase", true), startsWith("number", number), startsWith("name", name)),
                "id", "number", "name"), pageIndex, pageSize);
    }

    public Map<String, Object> queryPmLineTypeList(Long bizTypeId, Integer pageIndex, Integer pageSize, String number, String name) {
        List<Object> lineTypeIds = new ArrayList<>();
        Long defaultLineTypeId = null;
        for (JSONObject bizType : MemoryStore.find("bd_biztype", eq("id", bizTypeId))) {
            for (JSONObject line : MemoryStore.lines(bizType)) {
                lineTypeIds.add(line.get("linetype"));
            }
            // The last matching biz type's default wins. With a null bizTypeId every biz type's
            // lines are gathered, but no default is set.
            defaultLineTypeId = bizTypeId == null ? null : bizType.getLong("defaultlinetype");
        }
        List<Map<String, Object>> lineTypes = rows(MemoryStore.find("bd_linetype", in("id", lineTypeIds), eq("enable", true),
                startsWith("number", number), startsWith("name", name)), "id", "number", "name");
        Map<String, Object> result = page(flagDefault(lineTypes, "isDefault", defaultLineTypeId), pageIndex, pageSize);
        result.put("defaultLineTypeId", defaultLineTypeId);
        return result;
    }

    /** The bill types of formId (the purchase order's when null), the default first. */
    public List<Map<String, Object>> queryPmBillTypes(String formId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JSONObject billType : MemoryStore.find("bos_billtype", eq("billformid", formId == null ? "pm_purorderbill" : formId))) {
            Map<String, Object> row = row(billType, "id", "number", "name", "isDefault=isdefault");
            // A default bill type is inserted at the front and the others are appended, so with
            // several defaults the last one read ends up first.
            result.add(Boolean.TRUE.equals(row.get("isDefault")) ? 0 : result.size(), row);
        }
        return result;
    }

    public Map<String, Object> queryPmExRateTableList(Long orgId, Integer pageIndex, Integer pageSize, String number, String name) {
        List<JSONObject> orgs = MemoryStore.find("bos_org", eq("id", orgId));
        String defaultId = orgId == null || orgs.isEmpty() ? null : orgs.get(0).getString("exratetable");
        List<Map<String, Object>> tables = rows(MemoryStore.find("bd_exratetable", startsWith("number", number), startsWith("name", name)),
                "id", "number", "name");
        Map<String, Object> result = page(flagDefault(tables, "isdefault", defaultId), pageIndex, pageSize);
        result.put("defaultExRateTableId", defaultId);
        return result;
    }

    public Map<String, Object> queryPmMaterialList(Long orgId, Long billTypeId, Long bizTypeId, Long lineTypeId,
            Integer pageIndex, Integer pageSize, String number, String name) {
        return page(materials(lineTypeId, null, startsWith("number", number), startsWith("name", name)), pageIndex, pageSize);
    }

    public List<Map<String, Object>> queryPmMaterialByIds(Long orgId, Long billTypeId, Long bizTypeId, Long lineTypeId,
            List<Long> materialIds) {
        return materials(lineTypeId, materialIds, null, null);
    }

    public Map<String, Object> queryPmSupplierList(Long orgId, String bizfunction, Boolean purchasehold,
            Integer pageIndex, Integer pageSize, String number, String name) {
        // bizfunction is matched as a comma-wrapped token, so 2 matches stored text holding ",2,"
        // but not ",12,".
        return page(rows(MemoryStore.find("bd_supplier", eq("enable", true), contains("bizfunction", bizfunction == null ? null : "," + bizfunction + ","),
                eq("purchasehold", purchasehold), contains("number", number), contains("name", name)),
                "id", "number", "name"), pageIndex, pageSize);
    }

    /** Enabled materials, of a material type the line type allows when one is given. */
    private static List<Map<String, Object>> materials(Long lineTypeId, List<Long> ids, QFilter number, QFilter name) {
        QFilter materialType = null;
        if (lineTypeId != null) {
            List<Object> allowed = new ArrayList<>();
            for (JSONObject lineType : MemoryStore.find("bd_linetype", eq("id", lineTypeId))) {
                allowed.addAll(lineType.getJSONArray("materialtypes"));
            }
            materialType = in("materialtype", allowed);
        }
        return rows(MemoryStore.find("bd_material", eq("enable", true), in("id", ids), materialType, number, name), MATERIAL_COLUMNS);
    }

    private static QFilter eq(String field, Object value) {
        return value == null ? null : new QFilter(field, "=", value);
    }

    private static QFilter in(String field, Object values) {
        return values == null ? null : new QFilter(field, "in", values);
    }

    private static QFilter contains(String field, Object value) {
        return value == null || "".equals(value) ? null : new QFilter(field, "like", "%" + value + "%");
    }

    private static QFilter startsWith(String field, String value) {
        return value == null || value.isEmpty() ? null : new QFilter(field, "like", value + "%");
    }

    /** Columns as "key" or "key=field". */
    private static Map<String, Object> row(JSONObject source, String... columns) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String column : columns) {
            String[] keyAndField = column.split("=");
            row.put(keyAndField[0], source.get(keyAndField[keyAndField.length - 1]));
        }
        return row;
    }

    private static List<Map<String, Object>> rows(List<JSONObject> sources, String... columns) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject source : sources) {
            rows.add(row(source, columns));
        }
        return rows;
    }

    /** Sets flagKey on each row: true on the one whose id is defaultId. */
    private static List<Map<String, Object>> flagDefault(List<Map<String, Object>> rows, String flagKey, Object defaultId) {
        for (Map<String, Object> row : rows) {
            // compare treats two numbers by value and mixed values as text. So a Long default
            // matches an Integer id, and the string exratetable default matches when its text
            // equals the id's.
            row.put(flagKey, defaultId != null && MemoryStore.compare(row.get("id"), defaultId) == 0);
        }
        return rows;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Integer pageIndex, Integer pageSize) {
        int index = pageIndex == null ? 0 : pageIndex;
        int size = pageSize == null ? 20 : pageSize;
        // from is clamped to the row count. With 45 rows and pageSize 20, pageIndex 2 gives rows
        // 40 to 44 and pageIndex 3 gives an empty list, while totalCount stays 45.
        int from = Math.min(index * size, rows.size());
        Map<String, Object> result = new HashMap<>();
        result.put("list", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        result.put("totalCount", rows.size());
        result.put("pageIndex", index);
        result.put("pageSize", size);
        return result;
    }
}
