/*
 * Holds one page of suppliers with the paging figures. The figures are stored as given, without any
 * check against the size of the list.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 供应商列表分页结果DTO
 */
@ApiModel
public class SupplierPageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("供应商列表")
    private List<SupplierInfoDTO> list;

    @ApiParam("总记录数")
    private Integer totalCount;

    @ApiParam("当前页码")
    private Integer pageIndex;

    @ApiParam("每页大小")
    private Integer pageSize;

    public List<SupplierInfoDTO> getList() {
        return list;
    }

    public void setList(List<SupplierInfoDTO> list) {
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
