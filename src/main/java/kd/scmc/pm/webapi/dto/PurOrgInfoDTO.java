/*
 * Describes one purchase organization by id, code and name. The default-org endpoint answers an
 * instance with every field null when no purchase organization is found.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 采购组织信息DTO
 */
@ApiModel
public class PurOrgInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("组织ID")
    private Long id;

    @ApiParam("组织编码")
    private String number;

    @ApiParam("组织名称")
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
