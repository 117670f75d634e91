/*
 * Describes one supplier by id, code and name; the other columns of a supplier are not carried.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 供应商信息DTO
 */
@ApiModel
public class SupplierInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("供应商ID")
    private Long id;

    @ApiParam("供应商编码")
    private String number;

    @ApiParam("供应商名称")
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
