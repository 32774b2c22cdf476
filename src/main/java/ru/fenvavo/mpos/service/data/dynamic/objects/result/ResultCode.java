/*
 * Translates numeric result codes into named results, each tagged with a ResultCodeGroup so
 * callers can branch on a category instead of an exact code. Text codes go through fromStringCode,
 * which parses them and delegates to fromIntegerCode. That method scans values() linearly and
 * returns the first match. Every code listed is distinct, so each number resolves to at most one
 * constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.result;

public enum ResultCode {
    SUCCESS(0, ResultCodeGroup.SUCCESS),
    UNKNOWN_SESSION(31, ResultCodeGroup.UNKNOWN), // no session, login required
    WRONG_AMOUNT(23, ResultCodeGroup.UNKNOWN), // wrong operation amount

    USER_NOT_FOUND(40, ResultCodeGroup.UNKNOWN),
    USER_INACTIVE(42, ResultCodeGroup.UNKNOWN),

    ACTIVATION_BLOCKED(101, ResultCodeGroup.ACTIVATION),
    ACTIVATION_CODE_NOT_SENT(102, ResultCodeGroup.ACTIVATION),
    WRONG_ACTIVATION_CODE(103, ResultCodeGroup.ACTIVATION),
    ACTIVATION_CODE_EXPIRED(104, ResultCodeGroup.ACTIVATION),
    LOGIN_ACTIVATION_INACTIVE(105, ResultCodeGroup.ACTIVATION),

    UNKNOWN_TERMINAL(130, ResultCodeGroup.PAYMENT),
    TERMINAL_IN_ANOTHER_MERCHANT(131, ResultCodeGroup.PAYMENT),
    NEED_LAST_OPERATION_STATUS(223, ResultCodeGroup.PAYMENT),

    DECLINED_BY_HOST(11, ResultCodeGroup.PAYMENT),
    ISSUER_UNAVAILABLE(12, ResultCodeGroup.PAYMENT),

    UNKNOWN(-1, ResultCodeGroup.UNKNOWN),

    UNKNOWN_SERVER(-2, ResultCodeGroup.SERVER),

    NETWORK_CONNECTION_ERROR(-3, ResultCodeGroup.CONNECTION),

    BLOCKED_CAUSE_READER_NUMBER_WRONG(403, ResultCodeGroup.AUTHORIZATION),

    WRONG_FORMAT(30, ResultCodeGroup.SERVER)//wrong format of base64
    ;

    private int code;
    private ResultCodeGroup group;

    ResultCode(int code, ResultCodeGroup group) {
        this.code = code;
        this.group = group;
    }

    public int getCode() {
        return code;
    }

    public ResultCodeGroup getGroup() {
        return group;
    }

    /**
     * This never returns null. Null or non-numeric text such as "12a" or " 23" makes parseInt fail
     * or is caught first, giving UNKNOWN, while "23" resolves to WRONG_AMOUNT.
     */
    public static ResultCode fromStringCode(String errorCode) {
        if(errorCode == null) {
            return UNKNOWN;
        }

        try {
            return fromIntegerCode(Integer.parseInt(errorCode));
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
    }

    /**
     * Unlike fromStringCode, a null input yields null. An unmatched number such as 999 yields
     * UNKNOWN, which is the same result as UNKNOWN's own code, -1.
     */
    public static ResultCode fromIntegerCode(Integer errorCode) {
        if(errorCode == null) {
            return null;
        }

        for(ResultCode code : ResultCode.values()) {
            if (code.getCode() == errorCode)
            {
                return code;
            }
        }

        return UNKNOWN;
    }
}
