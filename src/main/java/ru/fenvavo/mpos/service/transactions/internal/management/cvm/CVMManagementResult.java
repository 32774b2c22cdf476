/*
 * Immutable value object. Both constructors end in the three-argument one, and nothing can change
 * the fields afterwards.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * The cardholder verification chosen for a card: method, PIN bypass and whether the terminal
 * must verify at all (true unless told otherwise).
 */
public class CVMManagementResult {

    private final VerificationMethod verificationMethod;
    private final PinByPass pinByPass;
    private final boolean verificationNeeded;

    /**
     * Shortcut that fixes verificationNeeded at true, so only the three-argument form can state
     * that no verification is needed.
     */
    public CVMManagementResult(VerificationMethod verificationMethod, PinByPass pinByPass) {
        this(verificationMethod, pinByPass, true);
    }

    /**
     * No null checks: the method and the bypass are stored as given.
     */
    public CVMManagementResult(VerificationMethod verificationMethod, PinByPass pinByPass, boolean verificationNeeded) {
        this.verificationMethod = verificationMethod;
        this.pinByPass = pinByPass;
        this.verificationNeeded = verificationNeeded;
    }

    public VerificationMethod getVerificationMethod() {
        return verificationMethod;
    }

    public PinByPass getPinByPass() {
        return pinByPass;
    }

    public boolean isVerificationNeeded() {
        return verificationNeeded;
    }
}
