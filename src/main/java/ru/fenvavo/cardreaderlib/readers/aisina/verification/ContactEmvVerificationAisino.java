/*
 * Chooses the verification method for a contact EMV card from the CVM result alone.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class ContactEmvVerificationAisino extends Verification {


    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String cvmOutResult = verificationTagsData.getCvmOutResult();
        String pinData = verificationTagsData.getPinData();
        // A null or empty CVM result sets verificationType to null and skips the CVM check;
        // otherwise verifyByCvm decides.
        if (cvmOutResult==null || cvmOutResult.equals("")) {
            verificationType = null;
            return;
        }
        verifyByCvm(cvmOutResult);
    }
}
