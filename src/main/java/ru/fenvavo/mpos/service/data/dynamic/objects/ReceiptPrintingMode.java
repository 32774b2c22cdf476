/*
 * Three receipt printing modes, each carrying a string code equal to its constant name.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum  ReceiptPrintingMode {
    MANUAL("MANUAL"),
    AUTO("AUTO"),
    SEMI_AUTO("SEMI_AUTO");

    ReceiptPrintingMode(String code) {
        this.code = code;
    }
    private final String code;
    public String getCode() {
        return code;
    }

    /**
     * The match ignores case, so "auto" gives AUTO; a null or unknown code falls back to MANUAL
     * instead of failing.
     */
    public static ReceiptPrintingMode getByCode(String code) {
        for (ReceiptPrintingMode v : values()) {
            if(v.getCode().equalsIgnoreCase(code)) {
                return v;
            }
        }
        return ReceiptPrintingMode.MANUAL;
    }
}
