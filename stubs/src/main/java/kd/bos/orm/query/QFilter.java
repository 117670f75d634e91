/*
 * Stand-in for the kd.bos platform's query filter: one condition (property, operator, value) and
 * the filters and-ed to it, evaluated over the in-memory store's rows. Operators: =, in, >=, <=,
 * <, like (% wildcards). A missing field meets no condition.
 */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    /** Adds the other filter to this one and returns this one. */
    public QFilter and(QFilter other) {
        ands.add(other);
        return this;
    }

    public boolean hasEntryCondition() {
        boolean entry = property.startsWith("billentry.");
        for (QFilter other : ands) {
            entry |= other.hasEntryCondition();
        }
        return entry;
    }

    public boolean test(JSONObject bill, JSONObject line) {
        Object field = MemoryStore.value(bill, line, property);
        if (field == null || !meets(field)) {
            return false;
        }
        for (QFilter other : ands) {
            if (!other.test(bill, line)) {
                return false;
            }
        }
        return true;
    }

    private boolean meets(Object field) {
        switch (cp) {
            case "=":
                return value != null && MemoryStore.compare(field, value) == 0;
            case "in":
                for (Object item : (Collection<?>) value) {
                    if (item != null && MemoryStore.compare(field, item) == 0) {
                        return true;
                    }
                }
                return false;
            case ">=":
                return MemoryStore.compare(field, value) >= 0;
            case "<=":
                return MemoryStore.compare(field, value) <= 0;
            case "<":
                return MemoryStore.compare(field, value) < 0;
            case "like":
                String[] parts = value.toString().split("%", -1);
                StringBuilder regex = new StringBuilder(Pattern.quote(parts[0]));
                for (int i = 1; i < parts.length; i++) {
                    regex.append(".*").append(Pattern.quote(parts[i]));
                }
                return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(field.toString()).matches();
            default:
                // Any operator other than these six, such as > or !=, throws here, whereas the
                // platform's QFilter also accepts those.
                throw new IllegalArgumentException("Unsupported operator: " + cp);
        }
    }
}
