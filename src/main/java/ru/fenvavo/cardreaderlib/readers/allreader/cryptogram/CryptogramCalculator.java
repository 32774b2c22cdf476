/*
 * Derives an offline authorisation response code from the cryptogram type (CID), the terminal
 * verification results (TVR) hex string, and whether combined data authentication (CDA) was
 * performed. All three values are fixed at construction. calculateAuthorisationResponseCode
 * returns OfflineDeclined only for an ARQC where CDA was performed and the TVR marks it failed,
 * and null in every other case.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.cryptogram;

import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.CryptogramInformationData;

import timber.log.Timber;

public class CryptogramCalculator {

    private final String terminalVerificationResults;
    private final CryptogramInformationData cryptogramInformationData;
    private final boolean cdaWasPerformed;

    public CryptogramCalculator(String terminalVerificationResults, CryptogramInformationData cryptogramInformationData, boolean cdaWasPerformed) {
        this.terminalVerificationResults = terminalVerificationResults;
        this.cryptogramInformationData = cryptogramInformationData;
        this.cdaWasPerformed = cdaWasPerformed;
    }

    /**
     * A null CID or TVR returns null before anything is logged or parsed.
     */
    public AuthorizationResponseCode calculateAuthorisationResponseCode() {
        if (cryptogramInformationData == null || terminalVerificationResults == null) {
            return null;
        }

        Timber.d("CryptogramCalculatorData: TVR: %s, CID: %s, CDA performed: %b",
                terminalVerificationResults,
                cryptogramInformationData.getHexValue(),
                cdaWasPerformed);

        switch (cryptogramInformationData) {
            case ARQC:
                // For example, a TVR starting "04" has first byte 0x04, so with ARQC and
                // cdaWasPerformed true the result is OfflineDeclined; a TVR starting "00" falls
                // through to null.
                if (isCdaFailed() && cdaWasPerformed) {
                    return AuthorizationResponseCode.OfflineDeclined;
                }
                break;
        }

        return null;
    }

    // Checks bit 0x04 of the first TVR byte ("CDA failed")
    private boolean isCdaFailed() {
        // The TVR needs at least two leading hex characters; shorter or non-hex text throws an
        // exception from substring or parseInt.
        return (Integer.parseInt(terminalVerificationResults.substring(0,2), 16) & 4) != 0;
    }
}
