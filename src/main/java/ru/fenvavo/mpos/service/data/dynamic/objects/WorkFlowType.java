/*
 * Three workflow kinds, each with a text name, and getByName for the reverse lookup.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum WorkFlowType {
    NONE("None"),
    PAYMENT("Payment"),
    REGISTER("Register");

    private final String name;

    WorkFlowType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches names exactly and case-sensitively with NONE as the default, so Payment returns
     * PAYMENT, while payment or null return NONE.
     */
    public static WorkFlowType getByName(String toFind) {
        WorkFlowType result = NONE;
        for (WorkFlowType type : values()) {
            if (type.getName().equals(toFind)) {
                result = type;
                break;
            }
        }
        return result;
    }
}
