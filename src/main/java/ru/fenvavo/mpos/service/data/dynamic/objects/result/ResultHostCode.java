/*
 * Resolves host response codes, given as text or integers, to the few named cases listed, with
 * UNKNOWN for everything else. The string path parses the text and delegates to the integer
 * lookup.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.result;

public enum ResultHostCode {
    UNKNOWN(-1),
    REPEAT_ONLY_CONTACT_TRANSACTION(82),
    REPEAT_TRANSACTION(201),
    ;

    private int code;

    ResultHostCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ResultHostCode fromStringCode(String errorCode) {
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
     * Null returns null rather than UNKNOWN. Otherwise this is a linear scan, so 82 gives
     * REPEAT_ONLY_CONTACT_TRANSACTION and 83 gives UNKNOWN.
     */
    public static ResultHostCode fromIntegerCode(Integer errorCode) {
        if(errorCode == null) {
            return null;
        }

        for(ResultHostCode code : ResultHostCode.values()) {
            if (code.getCode() == errorCode)
            {
                return code;
            }
        }

        return UNKNOWN;
    }

}
