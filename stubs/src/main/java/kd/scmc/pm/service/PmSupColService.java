/*
 * Stand-in for the pm app's PmSupColService, which PurApplyController reaches through
 * DispatchServiceHelper: sets the change status of purchase requisitions in the in-memory store,
 * and pushes one requisition request to purchase orders through PurApplyForAIService's push.
 */
package kd.scmc.pm.service;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.MemoryStore;

public class PmSupColService {

    /** Sets changestatus on the requisitions of applyIds; true when every one was found. */
    public Boolean updatePmApplyChangeStatus(Map<String, Object> data) {
        boolean allFound = true;
        for (Object applyId : (Collection<?>) data.get("applyIds")) {
            JSONObject bill = MemoryStore.row("pm_purapplybill", applyId);
            if (bill != null) {
                bill.put("changestatus", data.get("changestatus"));
            }
            allFound &= bill != null;
        }
        return allFound;
    }

    public Map<String, Object> purApplyPushOrder(Map<String, Object> data) {
        return new PurApplyForAIService().pushApplyToPurOrder(Collections.singletonList(data)).get(0);
    }
}
