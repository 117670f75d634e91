/*
 * Stand-in for the kd.bos platform's database: the entities of a JSON data file held in memory,
 * entity name -> rows. A reference field is an id with its other columns flat beside it under
 * dotted keys ("org": 100, "org.number": "P01"); a bill holds its entry lines under "billentry";
 * dates are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings. The stand-in QueryServiceHelper and
 * ORM evaluate their filters over these rows, and the stand-in services set fields through set.
 */
package kd.bos.orm;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.query.QFilter;

public class MemoryStore {

    private static final String ENTRY_PREFIX = "billentry.";

    private static final String ENTRY_SUFFIX = ".billentry";

    /** The reference fields that the stand-in services set by id, and what each refers to. */
    private static final Map<String, String> REFERENCES = new HashMap<>();

    static {
        for (String field : new String[]{"org", "entryreqorg", "entryrecorg"}) {
            REFERENCES.put(field, "bos_org");
        }
        REFERENCES.put("supplier", "bd_supplier");
        REFERENCES.put("material", "bd_material");
        REFERENCES.put("billtype", "bos_billtype");
        REFERENCES.put("operatorgroup", "bd_operatorgroup");
        REFERENCES.put("entryoperatorgroup", "bd_operatorgroup");
        REFERENCES.put("operator", "bd_operatorgroup" + ENTRY_SUFFIX);
        REFERENCES.put("entryoperator", "bd_operatorgroup" + ENTRY_SUFFIX);
    }

    private static Map<String, List<JSONObject>> entities = new HashMap<>();

    /** Replaces the whole store with the entities of the data file. */
    public static void load(String file) throws IOException {
        JSONObject root = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        Map<String, List<JSONObject>> loaded = new HashMap<>();
        for (String entity : root.keySet()) {
            loaded.put(entity, root.getJSONArray(entity).toJavaList(JSONObject.class));
        }
        entities = loaded;
    }

    /** The live rows of an entity, in data-file order. */
    public static List<JSONObject> rows(String entity) {
        return entities.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    /** The live entry lines of a bill. */
    public static List<JSONObject> lines(JSONObject bill) {
        JSONArray entries = bill.getJSONArray("billentry");
        List<JSONObject> lines = new ArrayList<>();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                lines.add(entries.getJSONObject(i));
            }
        }
        return lines;
    }

    /** A field of a bill, or of one of its lines when the path starts with billentry. */
    public static Object value(JSONObject bill, JSONObject line, String path) {
        if (path.startsWith(ENTRY_PREFIX)) {
            return line == null ? null : line.get(path.substring(ENTRY_PREFIX.length()));
        }
        return bill.get(path);
    }

    /**
     * The rows that meet every filter, each as {bill, line}. With perLine, one for each matching
     * line; else one for each matching bill, whose line is the first that met the entry
     * conditions (null when there are none).
     */
    public static List<JSONObject[]> match(String entity, QFilter[] filters, boolean perLine) {
        boolean byLine = perLine;
        for (QFilter filter : filters) {
            byLine |= filter.hasEntryCondition();
        }
        List<JSONObject[]> found = new ArrayList<>();
        for (JSONObject bill : rows(entity)) {
            for (JSONObject line : byLine ? lines(bill) : Collections.<JSONObject>singletonList(null)) {
                if (test(filters, bill, line)) {
                    found.add(new JSONObject[]{bill, line});
                    if (!perLine) {
                        break;
                    }
                }
            }
        }
        return found;
    }

    /** The rows of an entity meeting the given filters (a null one is left out), in id order. */
    public static List<JSONObject> find(String entity, QFilter... filters) {
        List<QFilter> given = new ArrayList<>();
        for (QFilter filter : filters) {
            if (filter != null) {
                given.add(filter);
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject[] row : match(entity, given.toArray(new QFilter[0]), false)) {
            found.add(row[0]);
        }
        found.sort((a, b) -> compare(a.get("id"), b.get("id")));
        return found;
    }

    /**
     * Sets the fields on a bill or line. A known reference field takes, under its dotted keys, the
     * columns of the row of its new id in place of those of the old one.
     */
    public static void set(JSONObject row, Map<String, ?> values) {
        for (Map.Entry<String, ?> value : values.entrySet()) {
            String field = value.getKey();
            row.put(field, value.getValue());
            String entity = REFERENCES.get(field);
            if (entity == null) {
                continue;
            }
            row.keySet().removeIf(key -> key.startsWith(field + "."));
            JSONObject referred = referred(entity, value.getValue());
            if (referred == null) {
                continue;
            }
            for (Map.Entry<String, Object> column : referred.entrySet()) {
                if (!"id".equals(column.getKey()) && !(column.getValue() instanceof JSONArray)) {
                    row.put(field + "." + column.getKey(), column.getValue());
                }
            }
        }
    }

    /** The row of that id, or the entry line of that id for an entity ending in .billentry. */
    private static JSONObject referred(String entity, Object id) {
        if (entity.endsWith(ENTRY_SUFFIX)) {
            List<JSONObject[]> found = match(entity.substring(0, entity.length() - ENTRY_SUFFIX.length()),
                    new QFilter[]{new QFilter(ENTRY_PREFIX + "id", "=", id)}, true);
            return found.isEmpty() ? null : found.get(0)[1];
        }
        return row(entity, id);
    }

    /** The row of an entity with that id, or null. */
    public static JSONObject row(String entity, Object id) {
        List<JSONObject> found = find(entity, new QFilter("id", "=", id));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean test(QFilter[] filters, JSONObject bill, JSONObject line) {
        for (QFilter filter : filters) {
            if (!filter.test(bill, line)) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare by value whatever their type, dates as dates, the rest as text. */
    public static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        if (a instanceof Date || b instanceof Date) {
            return toDate(a).compareTo(toDate(b));
        }
        return a.toString().compareTo(b.toString());
    }

    public static Date toDate(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        String text = value.toString();
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }
}
