/*
 * Picks the verification type for a contactless read by trying three sources in order and stopping
 * at the first that reports success. It tries the reader's contactless verification type first,
 * then the CVM result. Failing both, it falls back to a default built from the PIN data and
 * terminal capabilities.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.verification;

import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class ContactlessVerificationAisino extends Verification {
    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String pinData = verificationTagsData.getPinData(),
                cvmOutResult = verificationTagsData.getCvmOutResult(),
                tag9F33 = verificationTagsData.getTerminalCapabilities();

        //Проверка по типу верификации
        if (verifyByType(verificationTagsData.getVerificationTypeContactless())) {
            return;
        }

        //Проверка по CVM
        if (verifyByCvm(cvmOutResult)) {
            return;
        }
        //Default
        verifyDefault(pinData, tag9F33);
    }
}
