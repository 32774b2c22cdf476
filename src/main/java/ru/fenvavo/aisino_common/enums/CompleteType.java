/*
 * Maps the kernel's completion code to a result through getByCode, which scans the constants in
 * declaration order.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * How the card finished the transaction after the host answer (second GENERATE AC): EMV kernel
 * return 0 is approved, -9 (transaction declined) is declined.
 */
public enum CompleteType {
    APPROVED(0),
    DECLINED(-9),
    UNKNOWN(Integer.MIN_VALUE);

    private final int code;

    CompleteType(int code) {
        this.code = code;
    }

    /**
     * A code with no constant falls through to UNKNOWN; for example, getByCode(5) gives UNKNOWN,
     * getByCode(-9) gives DECLINED and getByCode(0) gives APPROVED.
     */
    public static CompleteType getByCode(int code) {
        for (CompleteType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
