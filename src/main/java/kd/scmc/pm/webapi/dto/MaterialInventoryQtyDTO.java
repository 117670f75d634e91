/*
 * The reply type of the inventory quantity query. The service's rows pass through the controller as they are, cast
 * to a list of this type, so the class declares no members of its own.
 */
package kd.scmc.pm.webapi.dto;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;

/**
 * 物料库存数量结果DTO
 */
@ApiModel
public class MaterialInventoryQtyDTO implements Serializable {
}
