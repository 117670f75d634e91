/*
 * Request body of the entrusted-organization query: the organizations to start from and the type of
 * relation to follow. The list is passed on as it is set.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 委托组织查询参数DTO
 */
@ApiModel
public class OrgRelationQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "组织ID列表", required = false)
    private List<Long> orgIds;

    @ApiParam(value = "委托关系类型", required = false)
    private String relationType;

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }
}
