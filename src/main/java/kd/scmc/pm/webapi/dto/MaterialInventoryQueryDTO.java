/*
 * Request body of the two inventory queries: the stock organization and the materials to look up.
 * The same object serves the stock-row query and the quantity query.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 物料库存查询参数DTO
 */
@ApiModel
public class MaterialInventoryQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "库存组织ID", required = false)
    private Long orgId;

    @ApiParam(value = "物料ID列表", required = false)
    private List<Long> materialIds;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<Long> getMaterialIds() {
        return materialIds;
    }

    public void setMaterialIds(List<Long> materialIds) {
        this.materialIds = materialIds;
    }
}
