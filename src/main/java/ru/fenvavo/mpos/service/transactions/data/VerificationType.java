/*
 * Pairs each verification outcome with a PIN flag and a signature flag. UNKNOWN holds null for
 * both, so unboxing its getters throws.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum VerificationType {
    UNKNOWN(null, null),
    SIGN(false, true),
    PIN(true, false),
    NO_SIGN_NO_PIN(false, false),
    SIGN_AND_PIN(true, true);

    private Boolean pinEntered;
    private Boolean isSign;

    VerificationType(Boolean pinEntered, Boolean isSign) {
        this.pinEntered = pinEntered;
        this.isSign = isSign;
    }

    public Boolean isPinEntered() {
        return pinEntered;
    }

    public Boolean isSign() {
        return isSign;
    }

}
