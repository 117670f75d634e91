/*
 * Stand-in for the pm app's PurApplyService, which PurApplyController reaches through
 * DispatchServiceHelper: sets fields on purchase-requisition entry lines in the in-memory store.
 */
package kd.scmc.pm.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;

public class PurApplyService {

    /** Each key is an entry line id, its value the line fields to set; one result per key. */
    public List<Map<String, Object>> updateOperatorAndGroup(Map<Long, Map<String, Object>> data) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> entry : data.entrySet()) {
            List<JSONObject[]> found = MemoryStore.match("pm_purapplybill",
                    new QFilter[]{new QFilter("billentry.id", "=", entry.getKey())}, true);
            for (JSONObject[] billAndLine : found) {
                MemoryStore.set(billAndLine[1], entry.getValue());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("entryId", entry.getKey());
            result.put("success", !found.isEmpty());
            result.put("message", found.isEmpty() ? "未找到采购申请单分录：" + entry.getKey() : "更新成功。");
            results.add(result);
        }
        return results;
    }
}
