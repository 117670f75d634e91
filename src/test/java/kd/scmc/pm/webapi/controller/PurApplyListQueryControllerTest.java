/*
 * Checks the requisition list query: header and entry filters, quantity and date ranges, a date
 * that will not parse, and paging under the share filter for a user other than the admin. The
 * bills helper fails at once, showing the reply's message, when the query does not succeed.
 * billnos reduces a page to its bill numbers in order.
 */
package kd.scmc.pm.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.scmc.pm.webapi.dto.PurApplyQueryParam;

class PurApplyListQueryControllerTest {

    private final PurApplyListQueryController controller = new PurApplyListQueryController();

    @BeforeEach
    void load() throws Exception {
        TestStore.load(TestStore.ADMIN);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> bills(PurApplyQueryParam param) {
        CustomApiResult<Map<String, Object>> result = controller.queryPurApplyList(param, 1, 10);
        assertTrue(result.isStatus(), result.getMessage());
        return (List<Map<String, Object>>) result.getData().get("data");
    }

    private String billnos(PurApplyQueryParam param) {
        return TestStore.billnos(bills(param));
    }

    @Test
    void queryPurApplyListAnswersAFilteredPageWithEntryLines() {
        PurApplyQueryParam param = new PurApplyQueryParam();
        param.setOrg(200L);
        param.setBillstatus("C");
        List<Map<String, Object>> bills = bills(param);

        assertEquals(2, bills.size());
        assertEquals("PR-2026-0004", bills.get(0).get("billno"));
        // createtime comes back as a bare day string, without the time.
        assertEquals("2026-11-03", bills.get(0).get("createtime"));
        List<?> lines = (List<?>) bills.get(0).get("billentry");
        assertEquals(2, lines.size());
        assertEquals("S002", ((Map<?, ?>) lines.get(0)).get("supplier_number"));
    }

    @Test
    void quantityAndDateRanges() {
        PurApplyQueryParam param = new PurApplyQueryParam();
        param.setQtyGte(new BigDecimal("40"));
        param.setQtyLte(new BigDecimal("60"));
        // Both bounds apply together: only PR-2026-0001 and PR-2026-0004 fall in 40 to 60.
        assertEquals("[PR-2026-0001, PR-2026-0004]", billnos(param));

        // 2026-11-08 14:00:00 lies inside the upper bound's day
        param = new PurApplyQueryParam();
        param.setCreateTimeGte("2026-11-03");
        param.setCreateTimeLte("2026-11-08");
        assertEquals("[PR-2026-0002, PR-2026-0004]", billnos(param));
    }

    @Test
    void aDateThatDoesNotParseGivesAnEmptyPage() {
        PurApplyQueryParam param = new PurApplyQueryParam();
        param.setReqDateGte("next week");
        // The status is not checked, only that total is 0 and the page is empty.
        CustomApiResult<Map<String, Object>> result = controller.queryPurApplyList(param, 1, 10);
        assertEquals(0, result.getData().get("total"));
        assertTrue(((List<?>) result.getData().get("data")).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    void shareFilterOnTheEntryOperatorGroup() throws Exception {
        // User 1002's share filter, on the line's operator group, keeps three requisitions.
        TestStore.load(1002L);
        assertEquals("[PR-2026-0001, PR-2026-0002, PR-2026-0003]", billnos(new PurApplyQueryParam()));
        // PR-2026-0001 has two lines in the user's group and is not given twice
        Map<String, Object> second = controller.queryPurApplyList(new PurApplyQueryParam(), 2, 2).getData();
        assertEquals(3, second.get("total"));
        assertEquals("[PR-2026-0003]", TestStore.billnos((List<Map<String, Object>>) second.get("data")));
    }
}
