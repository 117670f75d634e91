/*
 * Request body of the organization query. Both filters are optional fuzzy matches, read by the
 * service from the map fastjson makes of this object.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 组织查询参数DTO
 */
@ApiModel
public class OrgQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "组织编码，模糊匹配", required = false)
    private String number;

    @ApiParam(value = "组织名称，模糊匹配", required = false)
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
