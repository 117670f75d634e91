/*
 * Turns the query maps of PurOrderQueryParam and PurApplyQueryParam into QFilter conditions for the
 * list controllers. billno is matched with like, a key ending in _gte or _lte becomes a >= or <=
 * bound on the field named without the suffix, and every other key is an equality. A String bound
 * is a yyyy-MM-dd date; an upper date bound takes in its whole day. "org" is left to getOrgFilter.
 */
package kd.scmc.pm.webapi.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kd.bos.orm.query.QFilter;

/**
 * 列表查询过滤条件构建
 */
public class ListQueryFilterHelper {

    private static final String GTE_SUFFIX = "_gte";

    private static final String LTE_SUFFIX = "_lte";

    /**
     * null stays null; a number or a numeric string becomes a Long.
     */
    public static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return Long.valueOf(value.toString().trim());
    }

    /**
     * 组织过滤：不传组织时返回恒真条件
     */
    public static QFilter getOrgFilter(String entityId, Long orgId) {
        if (orgId == null) {
            return new QFilter("id", ">=", 0L);
        }
        return new QFilter("org", "=", orgId);
    }

    /**
     * Adds one condition per map entry to baseFilter and returns it; null when a date bound does not
     * parse, so the caller answers an empty page.
     */
    public static QFilter buildQFilter(String entityId, Map<String, Object> params, QFilter baseFilter, SimpleDateFormat sdf) {
        for (Map.Entry<String, Object> param : params.entrySet()) {
            String key = param.getKey();
            Object value = param.getValue();
            if ("org".equals(key)) {
                continue;
            }
            if ("billno".equals(key)) {
                baseFilter.and(new QFilter(key, "like", "%" + value + "%"));
                continue;
            }
            boolean isGte = key.endsWith(GTE_SUFFIX);
            boolean isLte = key.endsWith(LTE_SUFFIX);
            if (!isGte && !isLte) {
                baseFilter.and(new QFilter(key, "=", value));
                continue;
            }
            String field = key.substring(0, key.length() - GTE_SUFFIX.length());
            if (value instanceof String) {
                Date date;
                try {
                    date = sdf.parse((String) value);
                } catch (ParseException e) {
                    return null;
                }
                if (isLte) {
                    // 截止日期包含当天：小于次日零点
                    Calendar nextDay = Calendar.getInstance();
                    nextDay.setTime(date);
                    nextDay.add(Calendar.DAY_OF_MONTH, 1);
                    baseFilter.and(new QFilter(field, "<", nextDay.getTime()));
                    continue;
                }
                value = date;
            }
            baseFilter.and(new QFilter(field, isGte ? ">=" : "<=", value));
        }
        return baseFilter;
    }
}
