/*
 * Holds one page of purchase organizations with the paging figures. Nothing here checks that the
 * list size fits pageSize or that totalCount agrees with it.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 采购组织列表分页结果DTO
 */
@ApiModel
public class PurOrgPageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("采购组织列表")
    private List<PurOrgInfoDTO> list;

    @ApiParam("总记录数")
    private Integer totalCount;

    @ApiParam("当前页码")
    private Integer pageIndex;

    @ApiParam("每页大小")
    private Integer pageSize;

    public List<PurOrgInfoDTO> getList() {
        return list;
    }

    public void setList(List<PurOrgInfoDTO> list) {
        this.list = list;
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
