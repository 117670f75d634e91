/*
 * Stand-in for the kd.bos platform's query helper: selects over the in-memory store. selectFields
 * are comma-separated "path" or "path alias" items. A select with no billentry. field gives one row
 * per matching bill; with one, one row per matching entry line.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static List<DynamicObject> query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null, -1);
    }

    /** orderBys names one field to sort by, ascending; a positive top cuts the list. */
    public static List<DynamicObject> query(String entityName, String selectFields, QFilter[] filters, String orderBys, int top) {
        List<JSONObject[]> found = MemoryStore.match(entityName, filters, selectFields.contains("billentry."));
        if (orderBys != null) {
            found.sort((a, b) -> MemoryStore.compare(MemoryStore.value(a[0], a[1], orderBys), MemoryStore.value(b[0], b[1], orderBys)));
        }
        List<DynamicObject> rows = new ArrayList<>();
        for (JSONObject[] row : found) {
            if (top > 0 && rows.size() == top) {
                break;
            }
            Map<String, Object> values = new HashMap<>();
            for (String field : selectFields.split(",")) {
                String[] pathAndAlias = field.trim().split("\\s+");
                values.put(pathAndAlias[pathAndAlias.length - 1], MemoryStore.value(row[0], row[1], pathAndAlias[0]));
            }
            rows.add(new DynamicObject(values));
        }
        return rows;
    }
}
