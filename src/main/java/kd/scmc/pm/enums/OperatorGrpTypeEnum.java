/*
 * Operator-group types. The list controllers pass PURCHASEGRP's value to the share filter, which
 * matches it against the group type of the operator groups.
 */
package kd.scmc.pm.enums;

/**
 * 业务组类型
 */
public enum OperatorGrpTypeEnum {

    /**
     * 采购组
     */
    PURCHASEGRP("CGZ");

    private final String value;

    OperatorGrpTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
