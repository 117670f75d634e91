/*
 * Holds one page of line types for the web API, together with the paging figures and the id marked
 * as the default. Fields are nullable wrappers filled one by one through setters. pageIndex,
 * pageSize and totalCount are stored without any check that they agree with the size of the list.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 行类型列表分页结果DTO
 */
@ApiModel
public class LineTypePageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("行类型列表")
    private List<LineTypeInfoDTO> list;

    /**
     * A Long wrapper, so it stays null when no default is set, even if the list is non-empty.
     */
    @ApiParam("默认行类型ID")
    private Long defaultLineTypeId;

    @ApiParam("总记录数")
    private Integer totalCount;

    @ApiParam("当前页码")
    private Integer pageIndex;

    @ApiParam("每页大小")
    private Integer pageSize;

    public List<LineTypeInfoDTO> getList() {
        return list;
    }

    public void setList(List<LineTypeInfoDTO> list) {
        this.list = list;
    }

    public Long getDefaultLineTypeId() {
        return defaultLineTypeId;
    }

    public void setDefaultLineTypeId(Long defaultLineTypeId) {
        this.defaultLineTypeId = defaultLineTypeId;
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
