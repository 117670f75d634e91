/*
 * Checks the order list query: filters on header and entry fields, page number and size rules, a
 * null parameter, and the share filter for a non-admin user. The page helper fails the test with
 * the reply's message unless the query succeeds. bills and billnos pull the rows and their bill
 * numbers out of a page.
 */
package kd.scmc.pm.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.scmc.pm.webapi.dto.PurOrderQueryParam;

class PurOrderListQueryControllerTest {

    private final PurOrderListQueryController controller = new PurOrderListQueryController();

    @BeforeEach
    void load() throws Exception {
        TestStore.load(TestStore.ADMIN);
    }

    private Map<String, Object> page(PurOrderQueryParam param, Integer pageNo, Integer pageSize) {
        CustomApiResult<Map<String, Object>> result = controller.queryPurOrderList(param, pageNo, pageSize);
        assertTrue(result.isStatus(), result.getMessage());
        return result.getData();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> bills(Map<String, Object> page) {
        return (List<Map<String, Object>>) page.get("data");
    }

    private static String billnos(Map<String, Object> page) {
        return TestStore.billnos(bills(page));
    }

    @Test
    void queryPurOrderListAnswersAFilteredPageWithEntryLines() {
        PurOrderQueryParam param = new PurOrderQueryParam();
        param.setOrg(100L);
        param.setQtyGte(new BigDecimal("100"));
        // One bill per page, so a total of 2 shows that two orders of org 100 match, and page 2
        // below holds the second.
        Map<String, Object> page = page(param, 1, 1);

        assertEquals(2, page.get("total"));
        Map<String, Object> bill = bills(page).get(0);
        assertEquals("PO-2026-0001", bill.get("billno"));
        assertEquals("P01", bill.get("org_number"));
        List<?> lines = (List<?>) bill.get("billentry");
        assertEquals(2, lines.size());
        assertEquals("M001", ((Map<?, ?>) lines.get(0)).get("materialnumber"));
        assertEquals("[PO-2026-0002]", billnos(page(param, 2, 1)));
    }

    @Test
    void pagingRules() {
        PurOrderQueryParam param = new PurOrderQueryParam();
        // A null or zero page number is a parameter error.
        assertEquals("PARAM_ERROR", controller.queryPurOrderList(param, null, 10).getErrorCode());
        assertEquals("PARAM_ERROR", controller.queryPurOrderList(param, 0, 10).getErrorCode());
        // A null page size falls back to 20.
        assertEquals(20, page(param, 1, null).get("pageSize"));

        // Four orders at two per page end on page 2, so page 3 is empty while total still counts
        // all four.
        Map<String, Object> pastTheEnd = page(param, 3, 2);
        assertEquals(4, pastTheEnd.get("total"));
        assertTrue(bills(pastTheEnd).isEmpty());
    }

    @Test
    void nullParamIsASystemError() {
        // A null parameter is a system error, not the PARAM_ERROR of a bad page number.
        CustomApiResult<Map<String, Object>> result = controller.queryPurOrderList(null, 1, 10);
        assertFalse(result.isStatus());
        assertEquals("SYSTEM_ERROR", result.getErrorCode());
    }

    @Test
    void billnoMatchesAsLikeAndAnEntryFieldKeepsWholeBills() {
        PurOrderQueryParam param = new PurOrderQueryParam();
        // "0004" matches PO-2026-0004 as a part of its number.
        param.setBillno("0004");
        assertEquals("[PO-2026-0004]", billnos(page(param, 1, 10)));

        param = new PurOrderQueryParam();
        param.setMaterial(7003L);
        Map<String, Object> page = page(param, 1, 10);
        assertEquals("[PO-2026-0002, PO-2026-0003, PO-2026-0004]", billnos(page));
        // The first bill returned still lists two lines under the material filter.
        assertEquals(2, ((List<?>) bills(page).get(0).get("billentry")).size());

        // PO-2026-0001 and PO-2026-0002 each have two lines of at least 10
        param = new PurOrderQueryParam();
        param.setQtyGte(new BigDecimal("10"));
        // Paging counts bills, not matching lines, so each page of two holds two whole orders.
        assertEquals("[PO-2026-0001, PO-2026-0002]", billnos(page(param, 1, 2)));
        assertEquals("[PO-2026-0003, PO-2026-0004]", billnos(page(param, 2, 2)));
    }

    @Test
    void shareFilterKeepsAUserToTheBillsOfTheirGroup() throws Exception {
        TestStore.load(1003L);
        // User 1003 sees only PO-2026-0004 of the four orders.
        assertEquals("[PO-2026-0004]", billnos(page(new PurOrderQueryParam(), 1, 10)));
    }
}
