/*
 * Stand-in for the kd.bos platform's query helper: selects over the in-memory store. selectFields
 * are comma-separated "path" or "path alias" items. A select with no billentry. field and no filter
 * on one gives one row per matching bill; else, as the platform's join does, one row per matching
 * entry line, unless the query is distinct.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.query.WithDistinctable;

public class QueryServiceHelper {

    public static List<DynamicObject> query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null, -1);
    }

    public static List<DynamicObject> query(String entityName, String selectFields, QFilter[] filters, String orderBys, int top) {
        return query(null, entityName, selectFields, filters, orderBys, top, null);
    }

    /**
     * orderBys names one field to sort by, ascending; a positive top cuts the list. With
     * distinctable, rows of the same selected values are given once.
     */
    public static List<DynamicObject> query(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys, int top, WithDistinctable distinctable) {
        boolean perLine = selectFields.contains("billentry.");
        for (QFilter filter : filters) {
            perLine |= filter.hasEntryCondition();
        }
        List<JSONObject[]> found = MemoryStore.match(entityName, filters, perLine);
        if (orderBys != null) {
            found.sort((a, b) -> MemoryStore.compare(MemoryStore.value(a[0], a[1], orderBys), MemoryStore.value(b[0], b[1], orderBys)));
        }
        List<DynamicObject> rows = new ArrayList<>();
        Set<Map<String, Object>> given = new HashSet<>();
        for (JSONObject[] row : found) {
            if (top > 0 && rows.size() == top) {
                break;
            }
            Map<String, Object> values = new HashMap<>();
            for (String field : selectFields.split(",")) {
                String[] pathAndAlias = field.trim().split("\\s+");
                values.put(pathAndAlias[pathAndAlias.length - 1], MemoryStore.value(row[0], row[1], pathAndAlias[0]));
            }
            if (distinctable == null || given.add(values)) {
                rows.add(new DynamicObject(values));
            }
        }
        return rows;
    }
}
