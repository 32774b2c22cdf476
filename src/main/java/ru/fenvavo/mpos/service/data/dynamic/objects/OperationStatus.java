/*
 * Operation status mapped to integer codes 0 to 8 and 10 to 18, with UNKNOWN at -1; no constant
 * has code 9. Two static lookups turn a string or an Integer into a constant, and both fall back
 * to UNKNOWN when no code matches.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum OperationStatus {
    COMPLETED(0),
    REGISTERED(1),
    NEED_MANUAL_ANALYSIS(2),
    HOST_REJECTION(3),
    IN_PROGRESS(4),
    NEED_AUTO_REVERSAL(5),
    AUTO_REVERSED(6),
    REVERSED(7),
    COMPLETED_BY_CASHIER(8),
    MANUAL_TEMPORARY(10),
    READER_TIMEOUT(11),
    TERMINAL_ERROR(12),
    STATUS_NOT_RECEIVED(13),
    OPERATION_CANNOT_BE_REVERSED(14),
    NOT_ENOUGH_DATA(15),
    REFUND_OVERFLOW(16),
    INVALID_TERMINAL(17),
    UNKNOWN_STATUS_RECEIVED(18),
    UNKNOWN(-1);

    private int code;

    OperationStatus(int code) {
        this.code = code;
    }

    /**
     * Differs from the integer lookup on null: a null string returns null, while a null Integer
     * returns UNKNOWN. Non-numeric text returns UNKNOWN. For example, "7" parses to 7 and gives
     * REVERSED, and "9" gives UNKNOWN because nothing matches.
     */
    public static OperationStatus statusFromStringCode(String code) {
        if(code == null) {
            return null;
        }
        int intCode;
        try {
            intCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
        return statusFromIntegerCode(intCode);
    }

    public static OperationStatus statusFromIntegerCode(Integer code) {
        if(code == null) {
            return UNKNOWN;
        }
        for (OperationStatus status : OperationStatus.values()) {
            // The Integer is unboxed for the int comparison; null was already handled above, so
            // this cannot throw.
            if(status.getCode() == code){
                return status;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
