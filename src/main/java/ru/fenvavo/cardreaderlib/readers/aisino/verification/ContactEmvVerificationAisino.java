/*
 * Chooses the verification type for a contact EMV read from the CVM result alone. A non-empty
 * result is passed to verifyByCvm, while a null or empty result sets verificationType to null.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.verification;

import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class ContactEmvVerificationAisino extends Verification {
    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String cvmOutResult = verificationTagsData.getCvmOutResult(),
                pinData = verificationTagsData.getPinData();

        if (cvmOutResult != null && !cvmOutResult.equals("")) {
            verifyByCvm(cvmOutResult);
        } else {
            verificationType = null;
            return;
        }
    }
}
