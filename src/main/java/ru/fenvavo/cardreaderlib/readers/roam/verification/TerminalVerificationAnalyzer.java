package ru.fenvavo.cardreaderlib.readers.roam.verification;

import timber.log.Timber;

/**
 * This class is utilized for logging and checking TVR during emv application
 */
public class TerminalVerificationAnalyzer {

    /**
     * Check whether the card verification result is failed
     *
     * @param tvr - TVR
     * @return <code>true</code> - transaction result is failed
     */
    public static boolean isCardVerificationResultFailed(String tvr) {
        boolean failed = false;

        // Only a ten-character TVR (five bytes) is examined; any other length returns false, but
        // null throws here since it is not checked.
        if (tvr.length() == 10) {
            int tvr1 = Integer.parseInt(tvr.substring(2, 4), 16);
            int tvr2 = Integer.parseInt(tvr.substring(4, 6), 16);

            // Fails if bit 0x10 of byte two is set, or both 0xA0 bits of byte three are set; for
            // example, byte three 0x80 alone does not fail.
            failed = (((tvr1 & 0x10) != 0) || ((tvr2 & 0xA0) == 0xA0));
            Timber.d("isCardVerificationResultFailed - " + failed);
        }

        return failed;
    }

    /**
     * Check whether issuer action code is FAILED
     *
     * @param tvr - TVR
     * @return <code>true</code> - transaction result is failed
     */
    public static boolean isIssuerActionCodeFailed(String tvr) {
        boolean failed = false;

        if (tvr != null && tvr.length() == 10) {
            // Reads the fourth byte, characters six to eight.
            int tvr1 = Integer.parseInt(tvr.substring(6, 8), 16);

            failed = (tvr1 & 0x80) != 0;
            Timber.d("isIssuerActionCodeFailed - " + failed);
        }

        return failed;
    }

    /**
     * Check terminal risk management
     *
     * @param tvr - TVR
     * @return true if the risk management bit (0x08 of the first byte) is not set
     */
    public static boolean isNotSupportedTerminalRiskManagment(String tvr) {
        boolean failed = false;
        // No length check: a non-null TVR shorter than two characters throws.
        if (tvr != null) {
            int tvr1 = Integer.parseInt(tvr.substring(0, 2), 16);
            failed = (tvr1 & 0x08) == 0;
            Timber.d("isNotSupportedTerminalRiskManagment - " + failed);
        }

        return failed;
    }

    /**
     * Check CDA completed unsuccessfully
     *
     * @param aip         - Application Interchange Profile
     * @param cardRiskMgn - Card Risk Management data
     * @return <code>true</code> - if bit 0x01 of the first byte of cardRiskMgn and bit 0x04 of the first byte of aip are set
     */
    public static boolean isCdaFailed(String aip, String cardRiskMgn) {
        boolean failed = false;

        // Both strings must have at least two hex characters; either being null returns false.
        if (aip != null && cardRiskMgn != null) {
            int tvr1 = Integer.parseInt(cardRiskMgn.substring(0, 2), 16);
            int tvr2 = Integer.parseInt(aip.substring(0, 2), 16);

            failed = ((tvr1 & 0x01) != 0)
                    && ((tvr2 & 0x04) != 0);
            Timber.d("isCdaFailed - " + failed);
        }

        return failed;
    }
}
