/*
 * Maps lowercase code-type strings to constants and falls back to UNKNOWN.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum AlipayCodeType {
    UNKNOWN(""),
    BARCODE("barcode"),
    QRCODE("qrcode"),
    SOUNDWAVE("soundwave");

    private String code;

    AlipayCodeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matching is case-sensitive, so "QRCODE" or null gives UNKNOWN while "qrcode" gives QRCODE.
     */
    public static AlipayCodeType getByCode(String code) {
        for (AlipayCodeType alipayCodeType : AlipayCodeType.values()) {
            if (alipayCodeType.getCode().equals(code)) {
                return alipayCodeType;
            }
        }
        return UNKNOWN;
    }
}
