/*
 * Chooses contactless verification from three sources tried in order: the reader's contactless
 * verification type, then the CVM result, then a default built from PIN data and terminal
 * capabilities.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class ContactlessVerificationAisino extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String pinData = verificationTagsData.getPinData();
        String cvmOutResult = verificationTagsData.getCvmOutResult();
        String termCapabilities = verificationTagsData.getTerminalCapabilities();
        // Each check returns true once it has settled the type, and that stops the chain.
        if (verifyByType(verificationTagsData.getVerificationTypeContactless())) {
            return;
        }
        if (verifyByCvm(cvmOutResult)) {
            return;
        } else {
            verifyDefault(pinData, termCapabilities);
        }
    }
}
