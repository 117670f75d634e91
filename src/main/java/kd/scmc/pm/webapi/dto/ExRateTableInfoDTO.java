/*
 * Describes one exchange-rate table. Its id is a String, unlike the Long ids of the other base-data
 * rows, and its default flag is named isdefault in lower case, as the service replies it.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 汇率表信息DTO
 */
@ApiModel
public class ExRateTableInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam("汇率表ID")
    private String id;

    @ApiParam("汇率表编码")
    private String number;

    @ApiParam("汇率表名称")
    private String name;

    @ApiParam("是否默认汇率表（组织对应核算主体的汇率表）")
    private boolean isdefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
