/*
 * Pairs PIN and signature flags with verification types and finds a type from such a pair.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum VerificationType {

    PIN(true, false),
    SIGN(false, true),
    PIN_AND_SIGN(true, true),
    NO_CVM(false, false),
    CVM_FAIL(null, null);

    private Boolean pin;
    private Boolean sign;

    VerificationType(Boolean pin, Boolean sign) {
        this.pin = pin;
        this.sign = sign;
    }

    public static VerificationType getVerificationType(Boolean pin, Boolean sign) {
        for (VerificationType verificationType :
                values()) {
            // Compares by ==, which matches Boolean.TRUE, Boolean.FALSE and autoboxed values;
            // (null, null) gives CVM_FAIL, and an unmatched pair such as (true, null) falls back
            // to SIGN.
            if (
                    verificationType.getPin() == pin &&
                            verificationType.getSign() == sign
            ) {
                return verificationType;
            }
        }
        return SIGN;
    }

    public Boolean getPin() {
        return pin;
    }

    public Boolean getSign() {
        return sign;
    }
}
