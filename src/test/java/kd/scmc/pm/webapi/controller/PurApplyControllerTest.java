/*
 * Exercises each write endpoint of PurApplyController against the in-memory sample store, which
 * load refills before every test so the counts asserted here hold in any order. Most tests call an
 * endpoint and read the stored bill back through bill and MemoryStore.lines. Two read through the
 * list query controllers instead, so the signed-in user's share filter also decides what they see.
 */
package kd.scmc.pm.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.MemoryStore;
import kd.bos.orm.query.QFilter;
import kd.scmc.pm.webapi.dto.PurApplyPushParam;
import kd.scmc.pm.webapi.dto.PurApplyPushResult;
import kd.scmc.pm.webapi.dto.PurApplyQueryParam;
import kd.scmc.pm.webapi.dto.PurOrderQueryParam;
import kd.scmc.pm.webapi.dto.RequirApplyPushParam;
import kd.scmc.pm.webapi.dto.RequirApplyPushResult;

@SuppressWarnings("unchecked")
class PurApplyControllerTest {

    private final PurApplyController controller = new PurApplyController();

    @BeforeEach
    void load() throws Exception {
        // Rereads the data file and signs in as the admin, so writes from earlier tests, such as
        // pushed orders, do not carry over into later counts.
        TestStore.load(TestStore.ADMIN);
    }

    private static JSONObject bill(String entity, Object id) {
        // An id with no row fails the test at get(0).
        return MemoryStore.find(entity, new QFilter("id", "=", id)).get(0);
    }

    /**
     * Pairs alternating arguments, so map("a", 1, "b", 2) gives {a=1, b=2}; an odd count throws at
     * keysAndValues[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * targetAction may be null, as in pushApplyToPurOrderAnswersEachItem.
     */
    private static PurApplyPushParam applyPush(String targetAction, Long... applyIds) {
        PurApplyPushParam param = new PurApplyPushParam();
        param.setApplyIds(Arrays.asList(applyIds));
        param.setTargetAction(targetAction);
        return param;
    }

    @Test
    void updateOperatorAndGroupSetsTheLinesFound() {
        Map<Long, Map<String, Object>> data = new HashMap<>();
        data.put(200011L, map("entryoperatorgroup", 3002L, "entryoperator", 4002L));
        data.put(999L, map("entryoperator", 4002L));
        List<Map<String, Object>> results = controller.updateOperatorAndGroup(data).getData();

        assertEquals(2, results.size());
        for (Map<String, Object> result : results) {
            // Entry 999 is not in the store: it alone fails, and one result still comes back per
            // key.
            assertEquals(!result.get("entryId").equals(999L), result.get("success"));
        }
        PurApplyQueryParam query = new PurApplyQueryParam();
        query.setBillno("0001");
        // Reads the change back through the list, so the names checked are those of group 3002 and
        // operator 4002; entry 200011 is taken to be the first line of the first bill matching
        // "0001".
        Map<?, ?> bill = ((List<Map<?, ?>>) new PurApplyListQueryController().queryPurApplyList(query, 1, 10).getData().get("data")).get(0);
        Map<?, ?> line = ((List<Map<?, ?>>) bill.get("billentry")).get(0);
        assertEquals("华南采购组", line.get("entryoperatorgroup_name"));
        assertEquals("李四", line.get("entryoperator_name"));
    }

    @Test
    void updatePmApplyChangeStatusTellsWhetherEveryBillWasFound() {
        assertTrue(controller.updatePmApplyChangeStatus(map("applyIds", Arrays.asList(20001L, 20002L), "changestatus", "B")).getData());
        assertEquals("B", bill("pm_purapplybill", 20002L).get("changestatus"));
        // Id 1 does not exist, so the answer is false, yet 20003 is still updated: a missing id
        // does not stop the others.
        assertFalse(controller.updatePmApplyChangeStatus(map("applyIds", Arrays.asList(20003L, 1L), "changestatus", "C")).getData());
        assertEquals("C", bill("pm_purapplybill", 20003L).get("changestatus"));
    }

    @Test
    void purApplyPushOrderMakesAnOrderFromTheRequisition() {
        // Action "submit" leaves the order in status B; below, "audit" gives C and no action gives
        // A.
        Map<String, Object> result = controller.purApplyPushOrder(map("applyIds", Arrays.asList(20004L), "targetAction", "submit")).getData();
        assertEquals(true, result.get("success"));
        Map<?, ?> item = (Map<?, ?>) ((List<?>) result.get("targetBills")).get(0);
        JSONObject order = bill("pm_purorderbill", item.get("purOrderId"));
        assertEquals("B", order.get("billstatus"));
        assertEquals(item.get("purOrderBillNo"), order.get("billno"));
        // An int literal matches only an Integer value; a stored Long would not be equal.
        assertEquals(6002, order.get("supplier"));
        assertEquals(200042, MemoryStore.lines(order).get(1).get("srcentryid"));
    }

    @Test
    void aPushedOrderTakesItsBillTypeAndIsListedForItsGroup() throws Exception {
        TestStore.load(1002L);
        PurApplyPushParam param = applyPush("audit", 20001L);
        // Supplier 6002 replaces the requisition's own supplier and is listed below as S002.
        param.setBillOverrides(map("supplier", 6002L));
        controller.pushApplyToPurOrder(Arrays.asList(param));

        List<Map<?, ?>> orders = (List<Map<?, ?>>) new PurOrderListQueryController()
                .queryPurOrderList(new PurOrderQueryParam(), 1, 10).getData().get("data");
        // User 1002 sees four orders, with the new one last.
        assertEquals(4, orders.size());
        Map<?, ?> order = orders.get(3);
        assertEquals("8001", order.get("billtype"));
        assertEquals("标准采购订单", order.get("billtype_name"));
        assertEquals("张三", order.get("operator_name"));
        assertEquals("S002", order.get("supplier_number"));
    }

    @Test
    void pushApplyToPurOrderAnswersEachItem() {
        List<PurApplyPushResult> results = controller.pushApplyToPurOrder(
                Arrays.asList(applyPush("audit", 20001L, 20002L), applyPush(null, 20004L))).getData();

        // The first item's two requisitions give two orders, so targetBills.get(1) exists; the
        // second item, with no action, leaves status A.
        assertEquals(Arrays.asList(20001L, 20002L), results.get(0).getSourceApplyIds());
        assertEquals(Integer.valueOf(2), results.get(0).getTargetBillCount());
        JSONObject order = bill("pm_purorderbill", results.get(0).getTargetBills().get(1).getPurOrderId());
        assertEquals("C", order.get("billstatus"));
        assertEquals("M003", MemoryStore.lines(order).get(0).get("material.number"));
        assertEquals("A", results.get(1).getTargetBills().get(0).getPurOrderBillStatus());
    }

    @Test
    void pushRequirToPurApplyMakesRequisitions() {
        RequirApplyPushParam first = new RequirApplyPushParam();
        first.setRequirIds(Arrays.asList(30001L, 30003L));
        RequirApplyPushParam second = new RequirApplyPushParam();
        second.setRequirIds(Collections.singletonList(30002L));
        List<RequirApplyPushResult> results = controller.pushRequirToPurApply(Arrays.asList(first, second)).getData();

        // 30003 is dropped from the sources and reported as the one warning.
        assertEquals(Collections.singletonList(30001L), results.get(0).getSourceRequirIds());
        assertEquals(1, results.get(0).getWarnings().size());
        JSONObject apply = bill("pm_purapplybill", results.get(1).getTargetBills().get(0).getPurApplyId());
        assertEquals("P02", apply.get("org.number"));
        assertEquals(300021, MemoryStore.lines(apply).get(0).get("srcentryid"));
        assertEquals(7, MemoryStore.rows("pm_purapplybill").size());
    }

    @Test
    void anEmptyBodyIsAFailResult() {
        // Null and an empty map or list count alike as an empty body.
        List<CustomApiResult<?>> results = Arrays.asList(controller.updateOperatorAndGroup(null),
                controller.updateOperatorAndGroup(new HashMap<>()), controller.updatePmApplyChangeStatus(null),
                controller.purApplyPushOrder(new HashMap<>()), controller.pushApplyToPurOrder(new ArrayList<>()),
                controller.pushRequirToPurApply(null));
        for (CustomApiResult<?> result : results) {
            assertFalse(result.isStatus());
            assertEquals("入参不能为空。", result.getMessage());
        }
    }

    @Test
    void onlyAuditedOpenRequisitionsTakePart() {
        // 20003 does not qualify: it is dropped with a warning naming its bill number, while 20001
        // still makes an order.
        PurApplyPushResult partly = controller.pushApplyToPurOrder(Arrays.asList(applyPush("save", 20003L, 20001L))).getData().get(0);
        assertEquals(Collections.singletonList(20001L), partly.getSourceApplyIds());
        assertTrue(partly.getWarnings().get(0).contains("PR-2026-0003"));

        // PR-2026-0005 is audited but closed
        PurApplyPushResult none = controller.pushApplyToPurOrder(Arrays.asList(applyPush("save", 20005L))).getData().get(0);
        assertFalse(none.getSuccess());
        // The four orders loaded plus the one the first push stored; the closed requisition adds
        // none.
        assertEquals(5, MemoryStore.rows("pm_purorderbill").size());
    }

    @Test
    void pushSavesNothing() {
        // Action "push" builds and reports the orders but stores none, so the count stays at the
        // four loaded.
        PurApplyPushResult result = controller.pushApplyToPurOrder(Arrays.asList(applyPush("push", 20001L, 20004L))).getData().get(0);
        assertTrue(result.getSuccess());
        assertEquals(Integer.valueOf(2), result.getTargetBills().get(0).getTargetBillCount());
        assertEquals(4, MemoryStore.rows("pm_purorderbill").size());
    }

    @Test
    void entryLocatorsSetTheirOverrides() {
        PurApplyPushParam param = applyPush("save", 20001L);
        param.setBillOverrides(map("istax", false));
        param.setEntryLocators(Arrays.asList(map("entryId", 200012L, "overrides", map("price", 12.5)),
                map("matchFields", map("material", 7001L), "overrides", map("price", 0.8)),
                map("overrides", map("price", 99))));
        Long orderId = controller.pushApplyToPurOrder(Arrays.asList(param)).getData().get(0).getTargetBills().get(0).getPurOrderId();

        JSONObject order = bill("pm_purorderbill", orderId);
        assertEquals(false, order.get("istax"));
        assertEquals(0.8, MemoryStore.lines(order).get(0).get("price"));
        assertEquals(12.5, MemoryStore.lines(order).get(1).get("price"));
    }
}
