/*
 * Holds one page of exchange-rate tables for the web API, together with the paging figures and the
 * id of the default table. Every field is set and read as given. Nothing here checks that the list
 * size fits pageSize, or that the default id appears among the listed rows.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 汇率表列表分页结果DTO
 */
@ApiModel
public class ExRateTablePageDTO implements Serializable {

    /**
     * A fixed value of 1 keeps serialized instances readable across builds as long as it is left
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiParam("汇率表列表")
    private List<ExRateTableInfoDTO> list;

    /**
     * Typed as String, unlike the Long default id of the line-type page, so matching it against
     * Long ids needs a conversion.
     */
    @ApiParam("默认汇率表ID（组织对应核算主体的汇率表）")
    private String defaultExRateTableId;

    @ApiParam("总记录数")
    private Integer totalCount;

    @ApiParam("当前页码")
    private Integer pageIndex;

    @ApiParam("每页大小")
    private Integer pageSize;

    public List<ExRateTableInfoDTO> getList() {
        return list;
    }

    public void setList(List<ExRateTableInfoDTO> list) {
        this.list = list;
    }

    public String getDefaultExRateTableId() {
        return defaultExRateTableId;
    }

    public void setDefaultExRateTableId(String defaultExRateTableId) {
        this.defaultExRateTableId = defaultExRateTableId;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
