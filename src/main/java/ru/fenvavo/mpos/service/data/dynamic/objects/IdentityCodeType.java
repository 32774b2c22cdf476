/*
 * Pairs an AlipayCodeType with a code string and keeps both fixed after construction.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class IdentityCodeType {

    private final AlipayCodeType type;
    private final String code;

    public IdentityCodeType(AlipayCodeType type, String code) {
        this.type = type;
        this.code = code;
    }

    /**
     * Empty form: the type is UNKNOWN and the code is null, so callers can check getType() instead
     * of testing for null.
     */
    public IdentityCodeType() {
        this.type = AlipayCodeType.UNKNOWN;
        this.code = null;
    }

    public AlipayCodeType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

}
