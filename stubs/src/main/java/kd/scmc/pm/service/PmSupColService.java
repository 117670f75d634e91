/*
 * Stand-in for the pm app's PmSupColService, which PurApplyController reaches through
 * DispatchServiceHelper: sets the change status of purchase requisitions in the in-memory store,
 * and pushes one requisition request to purchase orders through PurApplyForAIService's push.
 */
package kd.scmc.pm.service;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;

public class PmSupColService {

    /** Sets changestatus on the requisitions of applyIds; true when every one was found. */
    public Boolean updatePmApplyChangeStatus(Map<String, Object> data) {
        boolean allFound = true;
        for (Object applyId : (Collection<?>) data.get("applyIds")) {
            List<JSONObject> found = MemoryStore.find("pm_purapplybill", new QFilter("id", "=", applyId));
            for (JSONObject bill : found) {
                bill.put("changestatus", data.get("changestatus"));
            }
            allFound &= !found.isEmpty();
        }
        return allFound;
    }

    public Map<String, Object> purApplyPushOrder(Map<String, Object> data) {
        return new PurApplyForAIService().pushApplyToPurOrder(Collections.singletonList(data)).get(0);
    }
}
