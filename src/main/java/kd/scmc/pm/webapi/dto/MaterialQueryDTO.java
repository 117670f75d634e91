/*
 * Request body of the material query. Both filters are optional fuzzy matches; the controller turns
 * the object into a map with fastjson, so the property names are the keys the service reads.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 物料查询参数DTO
 */
@ApiModel
public class MaterialQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "物料编码，模糊匹配", required = false)
    private String number;

    @ApiParam(value = "物料名称，模糊匹配", required = false)
    private String name;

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
