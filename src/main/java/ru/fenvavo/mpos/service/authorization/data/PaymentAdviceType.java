/*
 * Enumerates three advice settings, each carrying a string code and an integer code.
 */
package ru.fenvavo.mpos.service.authorization.data;

public enum PaymentAdviceType {

    ALWAYS("ALWAYS", 1), NEVER("NEVER", 0), OPTIONAL("9F27", 2);

    private final String code;
    private final int numberCode;

    PaymentAdviceType(String code, int numberCode) {
        this.code = code;
        this.numberCode = numberCode;
    }

    public String getCode() {
        return code;
    }

    public int getNumberCode() {
        return numberCode;
    }

    /**
     * Exact, case-sensitive match on the string code; an unknown or null tag falls back to ALWAYS,
     * while for example "9F27" gives OPTIONAL.
     */
    public static PaymentAdviceType getByCode(String tag) {
        for (PaymentAdviceType field : values()) {
            if (field.getCode().equals(tag)) {
                return field;
            }
        }
        return PaymentAdviceType.ALWAYS;
    }

}
