/*
 * Gives each cardholder verification outcome flags for whether a PIN and a signature are required.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum VerificationTypeConv {
    PIN         ( true, false),
    SIGN        (false, true),
    PIN_AND_SIGN( true, true),
    NO_CVM      (false, false),
    /**
     * CVM_FAIL holds null flags, so unboxing getPin or getSign into a boolean throws
     * NullPointerException.
     */
    CVM_FAIL    ( null, null);

    private Boolean pin;
    private Boolean sign;

    VerificationTypeConv(Boolean pinRequired, Boolean signRequired) {
        this.pin = pinRequired;
        this.sign = signRequired;
    }

    public Boolean getPin() {
        return pin;
    }

    public Boolean getSign() {
        return sign;
    }
}
