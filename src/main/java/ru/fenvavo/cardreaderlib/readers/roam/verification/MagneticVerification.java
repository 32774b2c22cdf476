/*
 * Chooses signature or PIN for magnetic-stripe cards from the PIN data alone.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class MagneticVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String pinData = verificationTagsData.getPinData();

        //initialize signature
        verificationType = VerificationType.SIGN;
        // if there is PIN - initialize
        if (pinData != null && !pinData.equals("0000000000000000")) {
            // Null PIN data, or sixteen '0' characters, keeps the signature default.
            verificationType = VerificationType.PIN;
        }
    }
}
