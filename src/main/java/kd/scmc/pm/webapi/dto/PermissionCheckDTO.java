/*
 * Request body of the permission check: who, on which form, for which permission item, in which
 * organizations. A null userId stands for the current user.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 权限校验参数DTO
 */
@ApiModel
public class PermissionCheckDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "用户ID，不传则取当前用户", required = false)
    private Long userId;

    @ApiParam(value = "单据实体标识", required = false)
    private String formId;

    @ApiParam(value = "权限项", required = false)
    private String permItem;

    @ApiParam(value = "组织ID列表", required = false)
    private List<Long> orgIds;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getPermItem() {
        return permItem;
    }

    public void setPermItem(String permItem) {
        this.permItem = permItem;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
