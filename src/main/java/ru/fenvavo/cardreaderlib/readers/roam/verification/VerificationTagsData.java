/*
 * Holds the tag values that Verification subclasses read in installParameters. All fields are
 * final, and no value is checked or parsed here.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class VerificationTagsData {

    private final String pinData;
    private final String cvmOutResult;
    private final String transactionPersonalIdentificationNumberData;
    private final String df6f;
    private final String terminalCapabilities;

    private final VerificationType verificationTypeContactless;

    /**
     * Parameter order differs from field order: terminalCapabilities comes first, ahead of
     * pinData, so callers must pass the String arguments in exactly this order.
     */
    public VerificationTagsData(String terminalCapabilities, String pinData, String cvmOutResult, String transactionPersonalIdentificationNumberData, String df6f, VerificationType verificationTypeContactless) {
        this.pinData = pinData;
        this.cvmOutResult = cvmOutResult;
        this.transactionPersonalIdentificationNumberData = transactionPersonalIdentificationNumberData;
        this.df6f = df6f;
        this.terminalCapabilities = terminalCapabilities;
        this.verificationTypeContactless = verificationTypeContactless;
    }

    public VerificationType getVerificationTypeContactless() {
        return verificationTypeContactless;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    /**
     * Read by MagneticVerification and ContactlessVerification, which both treat null or sixteen
     * '0' characters as no PIN.
     */
    public String getPinData() {
        return pinData;
    }

    /**
     * Read by ContactEmvVerification, which parses its first two hex characters.
     */
    public String getCvmOutResult() {
        return cvmOutResult;
    }

    public String getTransactionPersonalIdentificationNumberData() {
        return transactionPersonalIdentificationNumberData;
    }

    /**
     * Read by ContactlessVerification, which needs at least four hex characters here.
     */
    public String getDf6f() {
        return df6f;
    }
}
