/*
 * Maps application identifier kinds to the string codes "0" and "1", with UNKNOWN for anything
 * else.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum AppIdTypeConv {
    UNKNOWN(""),
    CONTACT("0"),
    CONTACTLESS("1");

    private final String code;


    private AppIdTypeConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Unmatched codes, null and "" all yield UNKNOWN; only "" matches UNKNOWN directly.
     */
    public static AppIdTypeConv getByCode(String code){
        for (AppIdTypeConv type : AppIdTypeConv.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
