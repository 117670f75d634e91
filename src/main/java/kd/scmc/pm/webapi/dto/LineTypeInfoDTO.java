/*
 * Describes one line type of a business type: its id, code, name and whether it is the default.
 * isDefault is a primitive boolean, so a line type without the flag reads as not default.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 行类型信息DTO
 */
@ApiModel
public class LineTypeInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("行类型ID")
    private Long id;

    @ApiParam("行类型编码")
    private String number;

    @ApiParam("行类型名称")
    private String name;

    @ApiParam("是否默认行类型")
    private boolean isDefault;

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

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
