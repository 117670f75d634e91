/*
 * Exposes purchase-requisition operations as open API POST endpoints under the pm app. Each
 * endpoint rejects a null or empty body, then forwards it through
 * DispatchServiceHelper.invokeBizService to a named scmc/pm business service and wraps the reply
 * in CustomApiResult.success. The two AI endpoints also convert their typed request lists to maps
 * with fastjson before the call and convert the returned maps back into typed result objects. No
 * state is kept between calls.
 */
package kd.scmc.pm.webapi.controller;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scmc.pm.webapi.dto.PurApplyPushParam;
import kd.scmc.pm.webapi.dto.PurApplyPushResult;
import kd.scmc.pm.webapi.dto.RequirApplyPushParam;
import kd.scmc.pm.webapi.dto.RequirApplyPushResult;

/**
 *
 * @description 采购申请单API
 */
@ApiController(desc = "采购申请单API", value = "pm")
public class PurApplyController {

    /**
     * 	采购申请单更新分录采购信息
     */
    @ApiPostMapping(value = "updateOperatorAndGroup", desc = "采购申请单更新分录采购信息")
    public CustomApiResult<@ApiResponseBody("data") List<Map<String, Object>>> updateOperatorAndGroup(
            @ApiParam(value = "", required = true) @Valid Map<Long, Map<String, Object>> data) {
        // A missing or empty map gets a failure with a blank code and the localized empty-input
        // text, so the service is never called with nothing to update.
        if (data == null || data.size() <= 0) {
            return CustomApiResult.fail("", ResManager.loadKDString("入参不能为空。", "PurApplyController_0", "scmc-pm-webapi"));
        }
        // The Long-keyed map goes to PurApplyService as the single argument, and the reply is cast
        // without a check, so a reply of another type fails here with a ClassCastException.
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService("scmc", "pm",
                "PurApplyService", "updateOperatorAndGroup", new Object[]{data});
        return CustomApiResult.success(result);
    }

    /**
     * 采购申请单更新变更状态
     */
    @ApiPostMapping(value = "updatePmApplyChangeStatus", desc = "采购申请单更新变更状态")
    public CustomApiResult<@ApiResponseBody("data") Boolean> updatePmApplyChangeStatus(
            @ApiParam(value = "", required = true) @Valid Map<String, Object> data) {
        // Same guard and the same message key, PurApplyController_0, that every endpoint in this
        // class uses.
        if (data == null || data.size() <= 0) {
            return CustomApiResult.fail("", ResManager.loadKDString("入参不能为空。", "PurApplyController_0", "scmc-pm-webapi"));
        }
        // call service
        Boolean result = (Boolean) DispatchServiceHelper.invokeBizService("scmc", "pm", "PmSupColService",
                "updatePmApplyChangeStatus", new Object[]{data});
        // The Boolean from PmSupColService is returned as the data value without inspection.
        return CustomApiResult.success(result);
    }

    /**
     * 采购申请单下推采购订单
     */
    @ApiPostMapping(value = "purApplyPushOrder", desc = "采购申请单下推采购订单")
    public CustomApiResult<@ApiResponseBody("data") Map<String, Object>> purApplyPushOrder(
            @ApiParam(value = "", required = true) @Valid Map<String, Object> data) {
        // This endpoint forwards the raw map to PmSupColService, the same service as the
        // change-status endpoint.
        if (data == null || data.size() <= 0) {
            return CustomApiResult.fail("", ResManager.loadKDString("入参不能为空。", "PurApplyController_0", "scmc-pm-webapi"));
        }
        // call service
        Map<String, Object> result = (Map<String, Object>) DispatchServiceHelper.invokeBizService("scmc", "pm",
                "PmSupColService", "purApplyPushOrder", new Object[]{data});
        return CustomApiResult.success(result);
    }

    /**
     * AI接口-采购申请单下推采购订单
     */
    @ApiPostMapping(value = "pushApplyToPurOrder", desc = "采购申请单下推采购订单（AI）")
    public CustomApiResult<@ApiResponseBody("data") List<PurApplyPushResult>> pushApplyToPurOrder(
            @ApiParam(value = "下推参数列表", required = true) @Valid List<PurApplyPushParam> data) {

        // The check runs before conversion, so an empty list never reaches fastjson or the AI
        // service.
        if (data == null || data.size() <= 0) {
            return CustomApiResult.fail("", ResManager.loadKDString("入参不能为空。", "PurApplyController_0", "scmc-pm-webapi"));
        }

        // DTO转Map
        List<Map<String, Object>> paramList = (List<Map<String, Object>>) JSON.toJSON(data);

        // call service
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService("scmc", "pm",
                "PurApplyForAIService", "pushApplyToPurOrder", new Object[]{paramList});

        // Map转DTO
        List<PurApplyPushResult> resultDTO = JSON.parseArray(JSON.toJSONString(result), PurApplyPushResult.class);

        // The service's list of maps was serialized to JSON text and parsed into
        // PurApplyPushResult objects, so the response carries the values whose keys match that
        // DTO's properties.
        return CustomApiResult.success(resultDTO);
    }

    /**
     * AI接口-需求申请单下推采购申请单
     */
    @ApiPostMapping(value = "pushRequirToPurApply", desc = "需求申请单下推采购申请单")
    public CustomApiResult<@ApiResponseBody("data") List<RequirApplyPushResult>> pushRequirToPurApply(
            @ApiParam(value = "下推参数列表", required = true) @Valid List<RequirApplyPushParam> data) {

        // Mirrors pushApplyToPurOrder, but uses requirement-application DTOs and calls
        // pushRequirToPurApply on the same PurApplyForAIService.
        if (data == null || data.size() <= 0) {
            return CustomApiResult.fail("", ResManager.loadKDString("入参不能为空。", "PurApplyController_0", "scmc-pm-webapi"));
        }

        // DTO转Map
        List<Map<String, Object>> paramList = (List<Map<String, Object>>) JSON.toJSON(data);

        // call service
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService("scmc", "pm",
                "PurApplyForAIService", "pushRequirToPurApply", new Object[]{paramList});

        // Map转DTO
        List<RequirApplyPushResult> resultDTO = JSON.parseArray(JSON.toJSONString(result), RequirApplyPushResult.class);

        return CustomApiResult.success(resultDTO);
    }
}
