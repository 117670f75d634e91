/*
 * Exposes purchase-management base-data lookups as OpenAPI POST endpoints. Each endpoint forwards
 * its input to the method of the same name on the "BaseDataForAIService" business service in the
 * "scmc"/"pm" application, then wraps the outcome in a CustomApiResult. The first group takes one
 * request DTO, turns it into a map with fastjson, and hands back the service's list unchanged. The
 * later group takes individual parameters, passes them positionally, and copies the maps the
 * service returns into typed DTOs field by field. The controller keeps no state, so endpoints can
 * be called in any order, and it does no filtering or paging of its own.
 */
package kd.scmc.pm.webapi.controller;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scmc.pm.webapi.dto.BillTypeInfoDTO;
import kd.scmc.pm.webapi.dto.BizTypeInfoDTO;
import kd.scmc.pm.webapi.dto.ExRateTableInfoDTO;
import kd.scmc.pm.webapi.dto.ExRateTablePageDTO;
import kd.scmc.pm.webapi.dto.LineTypeInfoDTO;
import kd.scmc.pm.webapi.dto.LineTypePageDTO;
import kd.scmc.pm.webapi.dto.MaterialInvInfoAndInvQtyResultDTO;
import kd.scmc.pm.webapi.dto.MaterialInvInfoAndQtyQueryDTO;
import kd.scmc.pm.webapi.dto.MaterialInventoryQtyDTO;
import kd.scmc.pm.webapi.dto.MaterialInventoryQueryDTO;
import kd.scmc.pm.webapi.dto.MaterialInventoryResultDTO;
import kd.scmc.pm.webapi.dto.MaterialPurInfoDTO;
import kd.scmc.pm.webapi.dto.MaterialPurPageDTO;
import kd.scmc.pm.webapi.dto.MaterialQueryDTO;
import kd.scmc.pm.webapi.dto.MaterialQueryResultDTO;
import kd.scmc.pm.webapi.dto.OrgQueryDTO;
import kd.scmc.pm.webapi.dto.OrgQueryResultDTO;
import kd.scmc.pm.webapi.dto.OrgRelationQueryDTO;
import kd.scmc.pm.webapi.dto.OrgRelationResultDTO;
import kd.scmc.pm.webapi.dto.PermissionCheckDTO;
import kd.scmc.pm.webapi.dto.PermissionResultDTO;
import kd.scmc.pm.webapi.dto.PurOrgInfoDTO;
import kd.scmc.pm.webapi.dto.PurOrgPageDTO;
import kd.scmc.pm.webapi.dto.SupplierInfoDTO;
import kd.scmc.pm.webapi.dto.SupplierPageDTO;
import kd.scmc.pm.webapi.dto.UserQueryDTO;
import kd.scmc.pm.webapi.dto.UserResultDTO;

/**
 * The "pm" value groups every endpoint below under one API controller. Each mapping value is
 * repeated as a string in that method's invokeBizService call, so renaming one without the other
 * makes the endpoint call a different service method.
 */
@ApiController(value = "pm", desc = "基础资料查询API")
public class BaseDataAIController {

    /**
     * 查询物料信息
     */
    @ApiPostMapping(value = "queryMaterial", desc = "查询物料信息")
    public CustomApiResult<List<MaterialQueryResultDTO>> queryMaterial(
            @ApiParam(value = "", required = true)
            @Valid MaterialQueryDTO data) {
        // A null body skips the service call and returns a failure result. A non-null body is
        // forwarded as is, because this method checks nothing about the body beyond null.
        if (data != null) {
            // JSON.toJSON turns the DTO bean into a fastjson JSONObject keyed by its serialized
            // property names, which is why the Map cast holds. The service receives this map as
            // its single argument, not the DTO object.
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            // Because generics are erased, this cast only checks that the returned object is a
            // List, so the elements are whatever the service built. The list reaches the caller
            // without per-element conversion, and a null return is passed to success unchanged.
            List<MaterialQueryResultDTO> result = (List<MaterialQueryResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "queryMaterial", new Object[]{param});
            return CustomApiResult.success(result);
        }
        // The error code is empty, and the same message key is used by every body-taking endpoint
        // here, so a missing body produces the same failure text whichever endpoint was called.
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询组织信息
     */
    @ApiPostMapping(value = "queryOrg", desc = "查询组织信息")
    public CustomApiResult<List<OrgQueryResultDTO>> queryOrg(
            @ApiParam(value = "", required = true)
            @Valid OrgQueryDTO data) {
        // Same null-guard-and-forward flow as queryMaterial, but it invokes "queryOrg" and casts
        // the reply to a list of organization results.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<OrgQueryResultDTO> result = (List<OrgQueryResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "queryOrg", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询委托组织
     */
    @ApiPostMapping(value = "getOrgRelation", desc = "查询委托组织")
    public CustomApiResult<List<OrgRelationResultDTO>> getOrgRelation(
            @ApiParam(value = "", required = true)
            @Valid OrgRelationQueryDTO data) {
        // Forwards the relation query map to "getOrgRelation"; the controller does not inspect the
        // relation type or the organization ids inside it.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<OrgRelationResultDTO> result = (List<OrgRelationResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "getOrgRelation", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询物料库存信息
     */
    @ApiPostMapping(value = "queryMaterialInvInfo", desc = "查询物料库存信息")
    public CustomApiResult<List<MaterialInventoryResultDTO>> queryMaterialInvInfo(
            @ApiParam(value = "", required = true)
            @Valid MaterialInventoryQueryDTO data) {
        // Sends the inventory query map to "queryMaterialInvInfo" for stock information rows.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<MaterialInventoryResultDTO> result = (List<MaterialInventoryResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "queryMaterialInvInfo", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询物料可用库存数量、总库存数量
     */
    @ApiPostMapping(value = "queryMaterialInventoryQty", desc = "查询物料可用库存数量、总库存数量")
    public CustomApiResult<List<MaterialInventoryQtyDTO>> queryMaterialInventoryQty(
            @ApiParam(value = "", required = true)
            @Valid MaterialInventoryQueryDTO data) {
        // Takes the same MaterialInventoryQueryDTO as queryMaterialInvInfo. The two differ only in
        // the service method invoked and the element type the reply is cast to, so one request
        // body serves both endpoints.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<MaterialInventoryQtyDTO> result = (List<MaterialInventoryQtyDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "queryMaterialInventoryQty", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询物料库存信息、物料可用库存数量、总库存数量
     */
    @ApiPostMapping(value = "getMaterialInvInfoAndInvQty", desc = "查询物料库存信息、物料可用库存数量、总库存数量")
    public CustomApiResult<List<MaterialInvInfoAndInvQtyResultDTO>> getMaterialInvInfoAndInvQty(
            @ApiParam(value = "", required = true)
            @Valid MaterialInvInfoAndQtyQueryDTO data) {
        // Uses its own query DTO and a combined result type, so a caller gets inventory info and
        // quantities in one service call instead of calling the two endpoints above.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<MaterialInvInfoAndInvQtyResultDTO> result = (List<MaterialInvInfoAndInvQtyResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "getMaterialInvInfoAndInvQty", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查用户信息
     */
    @ApiPostMapping(value = "getUserInfo", desc = "查用户信息")
    public CustomApiResult<List<UserResultDTO>> getUserInfo(
            @ApiParam("user")
            UserQueryDTO data) {
        // The parameter here is neither declared required nor annotated @Valid. This null check is
        // what turns a missing body into a failure result instead of a service call.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<UserResultDTO> result = (List<UserResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "getUserInfo", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 校验权限
     */
    @ApiPostMapping(value = "checkHasPermission", desc = "校验权限")
    public CustomApiResult<List<PermissionResultDTO>> checkHasPermission(
            @ApiParam("")
            PermissionCheckDTO data) {
        // Like getUserInfo, this has only the null check before forwarding. The permission
        // decision itself comes entirely from the "checkHasPermission" service method.
        if (data != null) {
            Map<String, Object> param = (Map<String, Object>) JSON.toJSON(data);
            List<PermissionResultDTO> result = (List<PermissionResultDTO>) DispatchServiceHelper.invokeBizService(
                    "scmc", "pm", "BaseDataForAIService", "checkHasPermission", new Object[]{param});
            return CustomApiResult.success(result);
        }
        return CustomApiResult.fail("",
                ResManager.loadKDString("入参不能为空。", "PurOrderController_0",
                        "scmc-pm-webapi"));
    }

    /**
     * 查询采购管理业务类型列表
     */
    @ApiPostMapping(value = "queryPmBizTypes", desc = "查询采购管理业务类型列表。" +
            "根据单据实体标识和单据类型查询可用的业务类型。" +
            "formId和billTypeId为必填参数。")
    public CustomApiResult<@ApiResponseBody("业务类型列表，包含业务类型ID、编码、名称和是否默认标识") List<BizTypeInfoDTO>> queryPmBizTypes(
            @ApiParam(value = "单据实体标识（必填）", required = true)
            String formId,
            @ApiParam(value = "单据类型ID（必填）", required = true)
            Long billTypeId) {
        // Missing identifiers throw IllegalArgumentException instead of returning a fail result as
        // the body-taking endpoints do, and the service is never called. formId is checked first,
        // so when both parameters are missing only the formId message is raised.
        if (StringUtils.isEmpty(formId)) {
            throw new IllegalArgumentException(ResManager.loadKDString("单据实体标识不能为空。",
                    "BaseDataAIController_0", "scmc-pm-webapi"));
        }
        if (billTypeId == null) {
            throw new IllegalArgumentException(ResManager.loadKDString("单据类型ID不能为空。",
                    "BaseDataAIController_1", "scmc-pm-webapi"));
        }
        // formId and billTypeId travel as two separate positional arguments, so their order in the
        // array must match the parameter order of the service method.
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmBizTypes",
                new Object[]{formId, billTypeId});
        List<BizTypeInfoDTO> dtoList = new ArrayList<>();
        // A null reply yields a successful result with an empty list, not a failure, so callers
        // cannot tell "no business types" from "service returned nothing".
        if (result != null) {
            for (Map<String, Object> item : result) {
                BizTypeInfoDTO dto = new BizTypeInfoDTO();
                // Going through toString and Long.valueOf accepts a Long, an Integer or a numeric
                // String. For example, Integer 1001 becomes "1001" and then 1001L, a missing key
                // gives a null id, and a non-numeric string throws NumberFormatException.
                dto.setId(item.get("id") != null ? Long.valueOf(item.get("id").toString()) : null);
                // A String cast lets null through but throws ClassCastException if the service put
                // any other type under the key.
                dto.setNumber((String) item.get("number"));
                dto.setName((String) item.get("name"));
                // This cast keeps null, so a row without "isDefault" yields null rather than
                // false. queryPmLineTypeList, by contrast, maps a missing flag to false.
                dto.setIsDefault((Boolean) item.get("isDefault"));
                dtoList.add(dto);
            }
        }
        return CustomApiResult.success(dtoList);
    }

    /**
     * 获取当前用户的默认采购组织
     */
    @ApiPostMapping(value = "queryDefaultPurOrg", desc = "获取当前用户的默认采购组织。" +
            "自动根据登录组织和权限返回最合适的采购组织，用于采购订单创建等业务场景。")
    public CustomApiResult<@ApiResponseBody("默认采购组织信息，包含组织ID、编码和名称") PurOrgInfoDTO> queryDefaultPurOrg() {
        // No argument array is passed, so which organization comes back as the default is decided
        // only inside the service.
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryDefaultPurOrg");
        PurOrgInfoDTO dto = new PurOrgInfoDTO();
        // A null reply still returns success, with an empty PurOrgInfoDTO whose fields are left
        // unset. Callers should test the id rather than the success flag to know whether an
        // organization was found.
        if (result != null) {
            dto.setId(result.get("id") != null ? Long.valueOf(result.get("id").toString()) : null);
            dto.setNumber((String) result.get("number"));
            dto.setName((String) result.get("name"));
        }
        return CustomApiResult.success(dto);
    }

    /**
     * 分页查询采购组织列表
     */
    @ApiPostMapping(value = "queryPurOrgList", desc = "分页查询采购组织列表。" +
            "查询当前用户有权限的所有采购组织，支持分页。" +
            "pageIndex从0开始，不传则默认0；pageSize不传则默认20。" +
            "number和name为可选过滤参数，支持左模糊匹配（前缀匹配），不传则返回全量数据。")
    public CustomApiResult<@ApiResponseBody("采购组织分页数据，包含组织列表、总记录数、当前页码和每页大小") PurOrgPageDTO> queryPurOrgList(
            @ApiParam(value = "页码（从0开始，不传则默认0）", required = false)
            Integer pageIndex,
            @ApiParam(value = "每页大小（不传则默认20）", required = false)
            Integer pageSize,
            @ApiParam(value = "组织编码（可选，左模糊匹配）", required = false)
            String number,
            @ApiParam(value = "组织名称（可选，左模糊匹配）", required = false)
            String name) {
        // Paging and filter values are passed exactly as received, nulls included. The defaults of
        // 0 and 20 described in the API text are not applied to the request by this method.
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPurOrgList",
                new Object[]{pageIndex, pageSize, number, name});
        PurOrgPageDTO pageDTO = new PurOrgPageDTO();
        if (result != null) {
            // The reply is read as a map carrying "list", "totalCount", "pageIndex" and
            // "pageSize". The list entries are maps converted one by one into PurOrgInfoDTO below.
            List<Map<String, Object>> orgList = (List<Map<String, Object>>) result.get("list");
            List<PurOrgInfoDTO> dtoList = new ArrayList<>();
            if (orgList != null) {
                for (Map<String, Object> org : orgList) {
                    PurOrgInfoDTO dto = new PurOrgInfoDTO();
                    dto.setId(org.get("id") != null ? Long.valueOf(org.get("id").toString()) : null);
                    dto.setNumber((String) org.get("number"));
                    dto.setName((String) org.get("name"));
                    dtoList.add(dto);
                }
            }
            pageDTO.setList(dtoList);
            // Casting an Object to int first casts it to Integer and then unboxes it, so these
            // keys must hold Integer values; a Long throws ClassCastException. The fallbacks apply
            // only to missing keys. For example, a reply without "pageSize" reports 20 even if the
            // request asked for 50.
            pageDTO.setTotalCount(result.get("totalCount") != null ? (int) result.get("totalCount") : 0);
            pageDTO.setPageIndex(result.get("pageIndex") != null ? (int) result.get("pageIndex") : 0);
            pageDTO.setPageSize(result.get("pageSize") != null ? (int) result.get("pageSize") : 20);
        }
        return CustomApiResult.success(pageDTO);
    }

    /**
     * 分页查询采购业务类型行类型列表
     */
    @ApiPostMapping(value = "queryPmLineTypeList", desc = "分页查询采购业务类型下的行类型列表。" +
            "根据业务类型查询可用行类型（启用状态），同时返回默认行类型ID。" +
            "bizTypeId为必填参数；pageIndex从0开始，不传则默认0；pageSize不传则默认20。" +
            "number和name为可选过滤参数，支持左模糊匹配（前缀匹配），不传则返回全量数据。")
    public CustomApiResult<@ApiResponseBody("行类型分页数据，包含行类型列表、默认行类型ID、总记录数、当前页码和每页大小") LineTypePageDTO> queryPmLineTypeList(
            @ApiParam(value = "业务类型ID（必填）", required = true)
            Long bizTypeId,
            @ApiParam(value = "页码（从0开始，不传则默认0）", required = false)
            Integer pageIndex,
            @ApiParam(value = "每页大小（不传则默认20）", required = false)
            Integer pageSize,
            @ApiParam(value = "行类型编码（可选，左模糊匹配）", required = false)
            String number,
            @ApiParam(value = "行类型名称（可选，左模糊匹配）", required = false)
            String name) {
        // bizTypeId is first in the positional array, ahead of the paging and filter values,
        // matching the order the service method expects.
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmLineTypeList",
                new Object[]{bizTypeId, pageIndex, pageSize, number, name});
        LineTypePageDTO pageDTO = new LineTypePageDTO();
        if (result != null) {
            List<Map<String, Object>> lineTypeList = (List<Map<String, Object>>) result.get("list");
            List<LineTypeInfoDTO> dtoList = new ArrayList<>();
            if (lineTypeList != null) {
                for (Map<String, Object> lineType : lineTypeList) {
                    LineTypeInfoDTO dto = new LineTypeInfoDTO();
                    dto.setId(lineType.get("id") != null ? Long.valueOf(lineType.get("id").toString()) : null);
                    dto.setNumber((String) lineType.get("number"));
                    dto.setName((String) lineType.get("name"));
                    // Only an actual Boolean.TRUE yields true. A missing key, a false value or a
                    // value of another type such as the string "true" all become false.
                    dto.setIsDefault(lineType.get("isDefault") != null && Boolean.TRUE.equals(lineType.get("isDefault")));
                    dtoList.add(dto);
                }
            }
            pageDTO.setList(dtoList);
            // Unlike the list ids, which go through toString, the default id is cast straight to
            // Long. An Integer value here would throw ClassCastException, while a missing key
            // leaves it null.
            pageDTO.setDefaultLineTypeId(result.get("defaultLineTypeId") != null ? (Long) result.get("defaultLineTypeId") : null);
            pageDTO.setTotalCount(result.get("totalCount") != null ? (int) result.get("totalCount") : 0);
            pageDTO.setPageIndex(result.get("pageIndex") != null ? (int) result.get("pageIndex") : 0);
            pageDTO.setPageSize(result.get("pageSize") != null ? (int) result.get("pageSize") : 20);
        }
        return CustomApiResult.success(pageDTO);
    }

    /**
     * 查询采购单据类型列表
     */
    @ApiPostMapping(value = "queryPmBillTypes", desc = "查询采购单据类型列表。" +
            "根据单据实体标识查询可用的单据类型，默认单据类型排在最前。" +
            "不传formId则默认查询采购订单的单据类型。")
    public CustomApiResult<@ApiResponseBody("单据类型列表，包含单据类型ID、编码、名称和是否默认标识") List<BillTypeInfoDTO>> queryPmBillTypes(
            @ApiParam(value = "单据实体标识（可选，不传则默认 pm_purorderbill）", required = false)
            String formId) {
        // A null formId is forwarded unchanged. The fallback to the purchase-order form mentioned
        // in the API text is not substituted by this method.
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmBillTypes", new Object[]{formId});
        List<BillTypeInfoDTO> dtoList = new ArrayList<>();
        if (result != null) {
            for (Map<String, Object> item : result) {
                BillTypeInfoDTO dto = new BillTypeInfoDTO();
                dto.setId(item.get("id") != null ? Long.valueOf(item.get("id").toString()) : null);
                dto.setNumber((String) item.get("number"));
                dto.setName((String) item.get("name"));
                // Same null-preserving Boolean cast as in queryPmBizTypes, so a missing default
                // flag stays null.
                dto.setIsDefault((Boolean) item.get("isDefault"));
                dtoList.add(dto);
            }
        }
        return CustomApiResult.success(dtoList);
    }

    /**
     * 分页查询可用汇率表列表
     */
    @ApiPostMapping(value = "queryPmExRateTableList", desc = "分页查询可用汇率表列表。" +
            "根据组织管控策略查询指定采购组织下可用的汇率表，同时返回默认汇率表ID。" +
            "orgId为必填参数；pageIndex从0开始，不传则默认0；pageSize不传则默认20。" +
            "number和name为可选过滤参数，支持左模糊匹配（前缀匹配），不传则返回全量数据。")
    public CustomApiResult<@ApiResponseBody("汇率表分页数据，包含汇率表列表、默认汇率表ID、总记录数、当前页码和每页大小") ExRateTablePageDTO> queryPmExRateTableList(
            @ApiParam(value = "采购组织ID（必填）", required = true)
            Long orgId,
            @ApiParam(value = "页码（从0开始，不传则默认0）", required = false)
            Integer pageIndex,
            @ApiParam(value = "每页大小（不传则默认20）", required = false)
            Integer pageSize,
            @ApiParam(value = "汇率表编码（可选，左模糊匹配）", required = false)
            String number,
            @ApiParam(value = "汇率表名称（可选，左模糊匹配）", required = false)
            String name) {
        // orgId leads the positional array here, in the same slot bizTypeId takes in
        // queryPmLineTypeList.
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmExRateTableList",
                new Object[]{orgId, pageIndex, pageSize, number, name});
        ExRateTablePageDTO pageDTO = new ExRateTablePageDTO();
        if (result != null) {
            List<Map<String, Object>> exRateTableList = (List<Map<String, Object>>) result.get("list");
            List<ExRateTableInfoDTO> dtoList = new ArrayList<>();
            if (exRateTableList != null) {
                for (Map<String, Object> exRateTable : exRateTableList) {
                    ExRateTableInfoDTO dto = new ExRateTableInfoDTO();
                    // Exchange-rate table ids are read as Strings, not converted with
                    // Long.valueOf. If the service supplied a numeric id object, this cast would
                    // throw ClassCastException.
                    dto.setId((String) exRateTable.get("id"));
                    dto.setNumber((String) exRateTable.get("number"));
                    dto.setName((String) exRateTable.get("name"));
                    // This endpoint reads the lowercase key "isdefault", unlike "isDefault"
                    // elsewhere. A reply using the other casing would read null here and mark
                    // every table as not default.
                    dto.setIsdefault(exRateTable.get("isdefault") != null && Boolean.TRUE.equals(exRateTable.get("isdefault")));
                    dtoList.add(dto);
                }
            }
            pageDTO.setList(dtoList);
            // The default table id is likewise a String, and a missing key leaves it null.
            pageDTO.setDefaultExRateTableId((String) result.get("defaultExRateTableId"));
            pageDTO.setTotalCount(result.get("totalCount") != null ? (int) result.get("totalCount") : 0);
            pageDTO.setPageIndex(result.get("pageIndex") != null ? (int) result.get("pageIndex") : 0);
            pageDTO.setPageSize(result.get("pageSize") != null ? (int) result.get("pageSize") : 20);
        }
        return CustomApiResult.success(pageDTO);
    }

    /**
     * 分页查询物料列表
     */
    @ApiPostMapping(value = "queryPmMaterialList", desc = "分页查询物料列表。" +
            "根据行类型过滤条件查询可用物料（启用状态），复用表单插件 beforeF7Select 的过滤逻辑。" +
            "bizTypeId为必填参数；billTypeId不传则自动取采购订单的默认单据类型；" +
            "lineTypeId不传则不加行类型过滤；orgId用于组织管控过滤。" +
            "pageIndex从0开始，不传则默认0；pageSize不传则默认20。" +
            "number和name为可选过滤参数，支持左模糊匹配（前缀匹配）。")
    public CustomApiResult<@ApiResponseBody("物料分页数据，包含物料列表、总记录数、当前页码和每页大小") MaterialPurPageDTO> queryPmMaterialList(
            @ApiParam(value = "采购组织ID（可选，用于组织管控过滤）", required = false)
            Long orgId,
            @ApiParam(value = "单据类型ID（可选，不传则取采购订单默认单据类型）", required = false)
            Long billTypeId,
            @ApiParam(value = "业务类型ID（必填）", required = true)
            Long bizTypeId,
            @ApiParam(value = "行类型ID（可选，不传则不加行类型过滤）", required = false)
            Long lineTypeId,
            @ApiParam(value = "页码（从0开始，不传则默认0）", required = false)
            Integer pageIndex,
            @ApiParam(value = "每页大小（不传则默认20）", required = false)
            Integer pageSize,
            @ApiParam(value = "物料编码（可选，左模糊匹配）", required = false)
            String number,
            @ApiParam(value = "物料名称（可选，左模糊匹配）", required = false)
            String name) {
        // Eight values travel positionally in this fixed order: orgId, billTypeId, bizTypeId,
        // lineTypeId, pageIndex, pageSize, number, name. Several may be null, so swapping two
        // entries of the same type would go unnoticed at compile time.
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmMaterialList",
                new Object[]{orgId, billTypeId, bizTypeId, lineTypeId, pageIndex, pageSize, number, name});
        MaterialPurPageDTO pageDTO = new MaterialPurPageDTO();
        if (result != null) {
            List<Map<String, Object>> materialList = (List<Map<String, Object>>) result.get("list");
            List<MaterialPurInfoDTO> dtoList = new ArrayList<>();
            if (materialList != null) {
                for (Map<String, Object> material : materialList) {
                    MaterialPurInfoDTO dto = new MaterialPurInfoDTO();
                    dto.setId(material.get("id") != null ? Long.valueOf(material.get("id").toString()) : null);
                    dto.setNumber((String) material.get("number"));
                    dto.setName((String) material.get("name"));
                    // masterId, baseUnitId and purchaseUnitId are each converted on their own
                    // through toString and Long.valueOf. A row missing one of them gets null only
                    // for that field, not for the whole DTO.
                    dto.setMasterId(material.get("masterId") != null ? Long.valueOf(material.get("masterId").toString()) : null);
                    dto.setBaseUnitId(material.get("baseUnitId") != null ? Long.valueOf(material.get("baseUnitId").toString()) : null);
                    dto.setBaseUnitNumber((String) material.get("baseUnitNumber"));
                    dto.setBaseUnitName((String) material.get("baseUnitName"));
                    dto.setPurchaseUnitId(material.get("purchaseUnitId") != null ? Long.valueOf(material.get("purchaseUnitId").toString()) : null);
                    dto.setPurchaseUnitNumber((String) material.get("purchaseUnitNumber"));
                    dto.setPurchaseUnitName((String) material.get("purchaseUnitName"));
                    dtoList.add(dto);
                }
            }
            pageDTO.setList(dtoList);
            pageDTO.setTotalCount(result.get("totalCount") != null ? (int) result.get("totalCount") : 0);
            pageDTO.setPageIndex(result.get("pageIndex") != null ? (int) result.get("pageIndex") : 0);
            pageDTO.setPageSize(result.get("pageSize") != null ? (int) result.get("pageSize") : 20);
        }
        return CustomApiResult.success(pageDTO);
    }

    /**
     * 按物料ID列表精确查询物料信息
     */
    @ApiPostMapping(value = "queryPmMaterialByIds", desc = "按物料ID列表精确查询物料信息。" +
            "根据约束过滤条件返回可用的物料列表，bizTypeId和materialIds为必填参数。")
    public CustomApiResult<@ApiResponseBody("约束过滤后可用的物料列表") List<MaterialPurInfoDTO>> queryPmMaterialByIds(
            @ApiParam(value = "采购组织ID（可选，用于组织管控过滤）", required = false)
            Long orgId,
            @ApiParam(value = "单据类型ID（可选，不传则取采购订单默认单据类型）", required = false)
            Long billTypeId,
            @ApiParam(value = "业务类型ID（必填）", required = true)
            Long bizTypeId,
            @ApiParam(value = "行类型ID（可选，不传则不加行类型过滤）", required = false)
            Long lineTypeId,
            @ApiParam(value = "物料ID列表（必填）", required = true)
            List<Long> materialIds) {
        // No paging here. materialIds is passed as the same List object with no null or emptiness
        // check, and whatever subset the service returns after its constraint filtering is all the
        // caller receives.
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmMaterialByIds",
                new Object[]{orgId, billTypeId, bizTypeId, lineTypeId, materialIds});
        List<MaterialPurInfoDTO> dtoList = new ArrayList<>();
        if (result != null) {
            // The conversion below mirrors the per-row mapping in queryPmMaterialList, so a field
            // added to MaterialPurInfoDTO must be copied in both loops.
            for (Map<String, Object> material : result) {
                MaterialPurInfoDTO dto = new MaterialPurInfoDTO();
                dto.setId(material.get("id") != null ? Long.valueOf(material.get("id").toString()) : null);
                dto.setNumber((String) material.get("number"));
                dto.setName((String) material.get("name"));
                dto.setMasterId(material.get("masterId") != null ? Long.valueOf(material.get("masterId").toString()) : null);
                dto.setBaseUnitId(material.get("baseUnitId") != null ? Long.valueOf(material.get("baseUnitId").toString()) : null);
                dto.setBaseUnitNumber((String) material.get("baseUnitNumber"));
                dto.setBaseUnitName((String) material.get("baseUnitName"));
                dto.setPurchaseUnitId(material.get("purchaseUnitId") != null ? Long.valueOf(material.get("purchaseUnitId").toString()) : null);
                dto.setPurchaseUnitNumber((String) material.get("purchaseUnitNumber"));
                dto.setPurchaseUnitName((String) material.get("purchaseUnitName"));
                dtoList.add(dto);
            }
        }
        return CustomApiResult.success(dtoList);
    }

    /**
     * 分页查询可用供应商列表
     */
    @ApiPostMapping(value = "queryPmSupplierList", desc = "分页查询可用供应商列表。" +
            "根据业务职能、采购组织、采购冻结状态过滤可用供应商。" +
            "orgId为必填参数；bizfunction不传则不过滤职能（可选值：1=采购,2=结算,3=收款,4=供货）；" +
            "purchasehold不传则不过滤冻结状态（true=冻结,false=未冻结）。" +
            "pageIndex从0开始，不传则默认0；pageSize不传则默认20。" +
            "number和name为可选过滤参数，支持模糊匹配。")
    public CustomApiResult<@ApiResponseBody("供应商分页数据，包含供应商列表、总记录数、当前页码和每页大小") SupplierPageDTO> queryPmSupplierList(
            @ApiParam(value = "采购组织ID（必填）", required = true)
            Long orgId,
            @ApiParam(value = "业务职能（可选，1=采购,2=结算,3=收款,4=供货，不传则不过滤）", required = false)
            String bizfunction,
            @ApiParam(value = "是否采购冻结（可选，true=冻结,false=未冻结，不传则不过滤）", required = false)
            Boolean purchasehold,
            @ApiParam(value = "页码（从0开始，不传则默认0）", required = false)
            Integer pageIndex,
            @ApiParam(value = "每页大小（不传则默认20）", required = false)
            Integer pageSize,
            @ApiParam(value = "供应商编码（可选，模糊匹配）", required = false)
            String number,
            @ApiParam(value = "供应商名称（可选，模糊匹配）", required = false)
            String name) {
        // bizfunction is forwarded as a string code and purchasehold as a nullable Boolean. A null
        // in either is passed through untouched, and the API text describes null as "no filter".
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "scmc", "pm", "BaseDataForAIService", "queryPmSupplierList",
                new Object[]{orgId, bizfunction, purchasehold, pageIndex, pageSize, number, name});
        SupplierPageDTO pageDTO = new SupplierPageDTO();
        if (result != null) {
            List<Map<String, Object>> supplierList = (List<Map<String, Object>>) result.get("list");
            List<SupplierInfoDTO> dtoList = new ArrayList<>();
            if (supplierList != null) {
                for (Map<String, Object> supplier : supplierList) {
                    SupplierInfoDTO dto = new SupplierInfoDTO();
                    // Supplier rows carry only id, number and name. Any other keys the service
                    // includes in a row are dropped by this mapping.
                    dto.setId(supplier.get("id") != null ? Long.valueOf(supplier.get("id").toString()) : null);
                    dto.setNumber((String) supplier.get("number"));
                    dto.setName((String) supplier.get("name"));
                    dtoList.add(dto);
                }
            }
            pageDTO.setList(dtoList);
            // Same Integer-only casts and missing-key fallbacks of 0, 0 and 20 as the other paged
            // endpoints.
            pageDTO.setTotalCount(result.get("totalCount") != null ? (int) result.get("totalCount") : 0);
            pageDTO.setPageIndex(result.get("pageIndex") != null ? (int) result.get("pageIndex") : 0);
            pageDTO.setPageSize(result.get("pageSize") != null ? (int) result.get("pageSize") : 20);
        }
        return CustomApiResult.success(pageDTO);
    }

}
