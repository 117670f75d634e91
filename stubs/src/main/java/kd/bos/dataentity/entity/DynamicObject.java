/*
 * Stand-in for the kd.bos platform's data object: one query result row, its values keyed by the
 * select field's alias, or else its path.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import kd.bos.orm.MemoryStore;

public class DynamicObject {

    private final Map<String, Object> values;

    public DynamicObject(Map<String, Object> values) {
        this.values = values;
    }

    /** 0 where the value is missing. */
    public long getLong(String name) {
        Object value = values.get(name);
        if (value == null) {
            return 0L;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    public Date getDate(String name) {
        return MemoryStore.toDate(values.get(name));
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = values.get(name);
        return value == null ? null : new BigDecimal(value.toString());
    }

    public boolean getBoolean(String name) {
        Object value = values.get(name);
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
