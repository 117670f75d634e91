/*
 * Exercises BaseDataAIController against the rows that TestStore loads before each test. Most
 * cases build a request DTO, call one endpoint, and compare either a column of the answered rows,
 * read through the column helper, or fields of the typed page and DTO results. The remaining cases
 * cover the failure paths: a null body gives a fail result with a message, while queryPmBizTypes
 * throws IllegalArgumentException when an argument is missing. Expected values are list strings,
 * so one compare checks the values and the order the rows come back in.
 */
package kd.scmc.pm.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.MemoryStore;
import kd.scmc.pm.webapi.dto.BillTypeInfoDTO;
import kd.scmc.pm.webapi.dto.BizTypeInfoDTO;
import kd.scmc.pm.webapi.dto.ExRateTablePageDTO;
import kd.scmc.pm.webapi.dto.LineTypePageDTO;
import kd.scmc.pm.webapi.dto.MaterialInvInfoAndQtyQueryDTO;
import kd.scmc.pm.webapi.dto.MaterialInventoryQueryDTO;
import kd.scmc.pm.webapi.dto.MaterialPurInfoDTO;
import kd.scmc.pm.webapi.dto.MaterialPurPageDTO;
import kd.scmc.pm.webapi.dto.MaterialQueryDTO;
import kd.scmc.pm.webapi.dto.OrgQueryDTO;
import kd.scmc.pm.webapi.dto.OrgRelationQueryDTO;
import kd.scmc.pm.webapi.dto.PermissionCheckDTO;
import kd.scmc.pm.webapi.dto.PurOrgInfoDTO;
import kd.scmc.pm.webapi.dto.PurOrgPageDTO;
import kd.scmc.pm.webapi.dto.UserQueryDTO;

class BaseDataAIControllerTest {

    /**
     * JUnit builds a new test instance for each test method by default, so each test gets its own
     * controller.
     */
    private final BaseDataAIController controller = new BaseDataAIController();

    @BeforeEach
    void load() throws Exception {
        // Runs before each test. Tests that change the store, such as the user switch and the
        // bos_org edit below, depend on this call coming first.
        TestStore.load(TestStore.ADMIN);
    }

    /** The given column of each row the service answered, through the controller as it is. */
    private static String column(CustomApiResult<? extends List<?>> result, String key) {
        // Asserts the status first, with the service's message as the failure text, so a failed
        // call reports why before its rows are read.
        assertTrue(result.isStatus(), result.getMessage());
        List<Object> values = new ArrayList<>();
        // Each row is read as a Map because the result DTO types declare no members; a missing key
        // adds null, which prints as null in the string.
        result.getData().forEach(row -> values.add(((Map<?, ?>) row).get(key)));
        // List.toString gives, for example, [7002, 7005], so one string compare checks the count,
        // the values and the order.
        return values.toString();
    }

    private static String ids(List<MaterialPurInfoDTO> materials) {
        List<Long> ids = new ArrayList<>();
        materials.forEach(material -> ids.add(material.getId()));
        return ids.toString();
    }

    @Test
    void queryMaterial() {
        MaterialQueryDTO query = new MaterialQueryDTO();
        query.setNumber("M00");
        query.setName("轴承");
        // Both fuzzy filters apply together, so only materials that match the code and the name
        // are expected: 7002 and 7005.
        assertEquals("[7002, 7005]", column(controller.queryMaterial(query), "id"));
    }

    @Test
    void queryOrg() {
        OrgQueryDTO query = new OrgQueryDTO();
        query.setName("采购");
        assertEquals("[P01, P02]", column(controller.queryOrg(query), "number"));
    }

    @Test
    void getOrgRelation() {
        OrgRelationQueryDTO query = new OrgRelationQueryDTO();
        query.setOrgIds(Arrays.asList(100L, 200L));
        query.setRelationType("purchase_settle");
        assertEquals("[100, 200]", column(controller.getOrgRelation(query), "orgId"));
        // Two organizations start the query and both lead to F01, so there is one row for each
        // given org.
        assertEquals("[F01, F01]", column(controller.getOrgRelation(query), "toOrgNumber"));
    }

    private static MaterialInventoryQueryDTO stockQuery() {
        MaterialInventoryQueryDTO query = new MaterialInventoryQueryDTO();
        query.setOrgId(100L);
        query.setMaterialIds(Arrays.asList(7001L, 7002L));
        return query;
    }

    @Test
    void queryMaterialInvInfo() {
        // Three stock rows come back for two materials, and warehouse 5001 appears twice, so rows
        // are not merged per warehouse.
        assertEquals("[5001, 5003, 5001]", column(controller.queryMaterialInvInfo(stockQuery()), "warehouseId"));
    }

    @Test
    void queryMaterialInventoryQty() {
        // There is one row per material, and totalQty differs from availableQty (1500 against 1300
        // for the first), so the two columns are distinct figures.
        assertEquals("[1500, 80]", column(controller.queryMaterialInventoryQty(stockQuery()), "totalQty"));
        assertEquals("[1300, 50]", column(controller.queryMaterialInventoryQty(stockQuery()), "availableQty"));
    }

    @Test
    void getMaterialInvInfoAndInvQty() {
        MaterialInvInfoAndQtyQueryDTO query = new MaterialInvInfoAndQtyQueryDTO();
        query.setOrgId(100L);
        query.setMaterialIds(Collections.singletonList(7001L));
        // The combined query nests a material's stock rows under invInfo, beside its totalQty.
        Map<?, ?> material = (Map<?, ?>) controller.getMaterialInvInfoAndInvQty(query).getData().get(0);
        assertEquals(new BigDecimal("1500"), material.get("totalQty"));
        assertEquals(2, ((List<?>) material.get("invInfo")).size());
    }

    @Test
    void getUserInfo() {
        UserQueryDTO query = new UserQueryDTO();
        query.setName("张");
        assertEquals("[U002, U004]", column(controller.getUserInfo(query), "number"));
    }

    @Test
    void checkHasPermissionForTheGivenOrElseTheCurrentUser() {
        PermissionCheckDTO check = new PermissionCheckDTO();
        check.setUserId(1002L);
        check.setFormId("pm_purorderbill");
        check.setPermItem("audit");
        check.setOrgIds(Arrays.asList(100L, 200L));
        // Answers follow the order of orgIds: user 1002 may audit orders in org 100 but not in org
        // 200.
        assertEquals("[true, false]", column(controller.checkHasPermission(check), "hasPermission"));

        // With userId null, the check falls to the current user, here on the apply form's view
        // item.
        check.setUserId(null);
        check.setFormId("pm_purapplybill");
        check.setPermItem("view");
        assertEquals("[true, false]", column(controller.checkHasPermission(check), "hasPermission"));
    }

    @Test
    void queryPmBizTypesWithTheirDefault() {
        List<BizTypeInfoDTO> bizTypes = controller.queryPmBizTypes("pm_purorderbill", 8001L).getData();
        assertEquals(2, bizTypes.size());
        assertEquals(Long.valueOf(9001L), bizTypes.get(0).getId());
        assertEquals(Boolean.TRUE, bizTypes.get(0).getIsDefault());
        assertEquals(Boolean.FALSE, bizTypes.get(1).getIsDefault());
        // Bill type 8001 answers business types only for the order form; asking with the apply
        // form gives an empty list, not a failure.
        assertTrue(controller.queryPmBizTypes("pm_purapplybill", 8001L).getData().isEmpty());
    }

    @Test
    void queryDefaultPurOrgTakesTheUsersOwnPurchaseOrgFirst() throws Exception {
        assertEquals("P01", controller.queryDefaultPurOrg().getData().getNumber());
        // Loading user 1003 changes the default to P02, so the default follows the loaded user.
        TestStore.load(1003L);
        assertEquals("P02", controller.queryDefaultPurOrg().getData().getNumber());
    }

    @Test
    void queryPurOrgList() {
        // totalCount reports all 2 matching purchase orgs, although the page asks for only one
        // row.
        PurOrgPageDTO page = controller.queryPurOrgList(1, 1, null, null).getData();
        assertEquals(Integer.valueOf(2), page.getTotalCount());
        assertEquals("P02", page.getList().get(0).getNumber());
        // No purchase org matches the code filter F, so the page's list is empty rather than null.
        assertEquals(0, controller.queryPurOrgList(null, null, "F", null).getData().getList().size());
    }

    @Test
    void queryPmLineTypeListKeepsTheEnabledOnesWithTheirDefault() {
        LineTypePageDTO page = controller.queryPmLineTypeList(9001L, null, null, null, null).getData();
        assertEquals(Long.valueOf(9101L), page.getDefaultLineTypeId());
        // With the paging arguments null, the page reports a pageSize of 20.
        assertEquals(Integer.valueOf(20), page.getPageSize());
        assertEquals(3, page.getList().size());
        assertTrue(page.getList().get(0).getIsDefault());
        // The default line type comes first; it is followed by code 020, whose flag is false.
        assertEquals("020", page.getList().get(1).getNumber());
        assertFalse(page.getList().get(1).getIsDefault());
    }

    @Test
    void queryPmBillTypesPutsTheDefaultFirst() {
        List<BillTypeInfoDTO> billTypes = controller.queryPmBillTypes(null).getData();
        assertEquals("PO-STD", billTypes.get(0).getNumber());
        assertEquals(Boolean.TRUE, billTypes.get(0).getIsDefault());
        assertEquals(Boolean.FALSE, billTypes.get(1).getIsDefault());
        // Each form answers its own default bill type first: PO-STD when formId is null, and
        // PR-STD for the apply form.
        assertEquals("PR-STD", controller.queryPmBillTypes("pm_purapplybill").getData().get(0).getNumber());
    }

    @Test
    void queryPmExRateTableListMarksTheOrgsTable() {
        ExRateTablePageDTO page = controller.queryPmExRateTableList(200L, 0, 20, "ERT", null).getData();
        // Org 200's table ERT02 is both the reported default id and the flagged third row; the
        // second row stays unflagged.
        assertEquals("ERT02", page.getDefaultExRateTableId());
        assertEquals(3, page.getList().size());
        assertFalse(page.getList().get(1).getIsdefault());
        assertTrue(page.getList().get(2).getIsdefault());
    }

    @Test
    void queryPmMaterialListByLineTypePaged() {
        // Page index 1 of size 2 over 3 matches answers only 7003, so index 1 is the second page
        // and holds what follows the first two rows.
        MaterialPurPageDTO page = controller.queryPmMaterialList(100L, null, 9001L, 9101L, 1, 2, null, null).getData();
        assertEquals(Integer.valueOf(3), page.getTotalCount());
        assertEquals("[7003]", ids(page.getList()));
        assertEquals("箱", page.getList().get(0).getPurchaseUnitName());
    }

    @Test
    void queryPmMaterialByIdsKeepsWhatTheLineTypeAllows() {
        List<Long> materialIds = Arrays.asList(7001L, 7004L, 7005L);
        // Line type 9102 narrows the three ids to 7004. With no line type, business type 9001
        // keeps 7001 and 7004, and 7005 is dropped in both calls.
        assertEquals("[7004]", ids(controller.queryPmMaterialByIds(100L, null, 9002L, 9102L, materialIds).getData()));
        assertEquals("[7001, 7004]", ids(controller.queryPmMaterialByIds(100L, null, 9001L, null, materialIds).getData()));
    }

    @Test
    void queryPmSupplierList() {
        // The "2" filter with the flag false leaves one supplier, while paging 0 and 1 still
        // reports the full total of 3.
        assertEquals(1, controller.queryPmSupplierList(100L, "2", false, null, null, null, null).getData().getList().size());
        assertEquals(Integer.valueOf(3), controller.queryPmSupplierList(100L, null, null, 0, 1, null, null).getData().getTotalCount());
    }

    @Test
    void aNullBodyIsAFailResult() {
        // Each endpoint that takes a body is called with null, and each must answer the same fail
        // message rather than throw.
        List<CustomApiResult<?>> results = Arrays.asList(controller.queryMaterial(null), controller.queryOrg(null),
                controller.getOrgRelation(null), controller.queryMaterialInvInfo(null),
                controller.queryMaterialInventoryQty(null), controller.getMaterialInvInfoAndInvQty(null),
                controller.getUserInfo(null), controller.checkHasPermission(null));
        for (CustomApiResult<?> result : results) {
            assertFalse(result.isStatus());
            assertEquals("入参不能为空。", result.getMessage());
        }
    }

    @Test
    void queryPmBizTypesNeedsFormIdAndBillTypeId() {
        // Unlike the body endpoints, queryPmBizTypes throws for a missing argument, with a
        // separate message for formId and for billTypeId.
        assertEquals("单据实体标识不能为空。",
                assertThrows(IllegalArgumentException.class, () -> controller.queryPmBizTypes(null, 8001L)).getMessage());
        assertEquals("单据类型ID不能为空。",
                assertThrows(IllegalArgumentException.class, () -> controller.queryPmBizTypes("pm_purorderbill", null)).getMessage());
    }

    @Test
    void noPurchaseOrgGivesAnEmptyDefault() {
        // Clearing fispurchase on every bos_org row leaves no purchase org, so the call still
        // succeeds but answers a DTO whose id is null.
        MemoryStore.rows("bos_org").forEach(org -> org.put("fispurchase", false));
        CustomApiResult<PurOrgInfoDTO> result = controller.queryDefaultPurOrg();
        assertTrue(result.isStatus());
        assertNull(result.getData().getId());
    }
}
