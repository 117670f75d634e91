/*
 * Carries a material's identity together with two units, the base unit and the purchase unit, each
 * given as an id, a code and a name. The class only stores what its setters receive. No unit
 * lookup or conversion happens here, and nothing here gives the rate between the two units when
 * they differ.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 物料采购信息DTO
 */
@ApiModel
public class MaterialPurInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The material record's id; masterId below is a separate master-data id, so the two can differ
     * and must not be swapped.
     */
    @ApiParam("物料ID")
    private Long id;

    /**
     * Held as a String code, while the id fields in this class are Long.
     */
    @ApiParam("物料编码")
    private String number;

    @ApiParam("物料名称")
    private String name;

    @ApiParam("物料主数据ID")
    private Long masterId;

    /**
     * The base unit's id, code and name are set independently, so changing one leaves the other
     * two untouched. Update all three together to keep them describing the same unit.
     */
    @ApiParam("基本单位ID")
    private Long baseUnitId;

    @ApiParam("基本单位编码")
    private String baseUnitNumber;

    @ApiParam("基本单位名称")
    private String baseUnitName;

    /**
     * The same holds for the purchase unit: its id, code and name must be changed together, or
     * they will describe different units.
     */
    @ApiParam("采购单位ID")
    private Long purchaseUnitId;

    @ApiParam("采购单位编码")
    private String purchaseUnitNumber;

    @ApiParam("采购单位名称")
    private String purchaseUnitName;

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

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public Long getBaseUnitId() {
        return baseUnitId;
    }

    public void setBaseUnitId(Long baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    public String getBaseUnitNumber() {
        return baseUnitNumber;
    }

    public void setBaseUnitNumber(String baseUnitNumber) {
        this.baseUnitNumber = baseUnitNumber;
    }

    public String getBaseUnitName() {
        return baseUnitName;
    }

    public void setBaseUnitName(String baseUnitName) {
        this.baseUnitName = baseUnitName;
    }

    public Long getPurchaseUnitId() {
        return purchaseUnitId;
    }

    public void setPurchaseUnitId(Long purchaseUnitId) {
        this.purchaseUnitId = purchaseUnitId;
    }

    public String getPurchaseUnitNumber() {
        return purchaseUnitNumber;
    }

    public void setPurchaseUnitNumber(String purchaseUnitNumber) {
        this.purchaseUnitNumber = purchaseUnitNumber;
    }

    public String getPurchaseUnitName() {
        return purchaseUnitName;
    }

    public void setPurchaseUnitName(String purchaseUnitName) {
        this.purchaseUnitName = purchaseUnitName;
    }
}
