/*
 * Stand-in for the kd.bos platform's database: the entities of a JSON data file held in memory,
 * entity name -> rows. A reference field is an id with its other columns flat beside it under
 * dotted keys ("org": 100, "org.number": "P01"); a bill holds its entry lines under "billentry";
 * dates are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings. The stand-in QueryServiceHelper and
 * ORM evaluate their filters over these rows.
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
