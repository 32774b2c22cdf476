/*
 * Sets the verification type for a magnetic-stripe read from the PIN data alone.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;

public class MagneticVerificationAisino extends Verification {
    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String pinData = verificationTagsData.getPinData();
        // SIGN is the starting value, and it changes to PIN only when
        // CompareUtils.isFullZeroStringOrNull returns false for the pin data.
        verificationType = VerificationType.SIGN;
        if (!CompareUtils.isFullZeroStringOrNull(pinData)) {
            verificationType = VerificationType.PIN;
        }
    }
}
