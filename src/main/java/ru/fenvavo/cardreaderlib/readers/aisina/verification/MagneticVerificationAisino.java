/*
 * Sets the verification method for a magnetic stripe card from the PIN data alone.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;

public class MagneticVerificationAisino extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String pinData = verificationTagsData.getPinData();
        // SIGN is the starting value. It becomes PIN only when CompareUtils.isFullZeroStringOrNull
        // rejects pinData.
        verificationType = VerificationType.SIGN;
        if (!CompareUtils.isFullZeroStringOrNull(pinData)) {
            verificationType = VerificationType.PIN;
        }
    }
}
