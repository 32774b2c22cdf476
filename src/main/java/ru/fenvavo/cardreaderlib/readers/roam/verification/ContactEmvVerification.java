/*
 * Turns the CVM output string from the verification tags into a VerificationType kept in the
 * inherited field. It uses the same constant-to-type mapping as Verification.verifyByCvm.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CvmResults;
import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class ContactEmvVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String cvmOutResult = verificationTagsData.getCvmOutResult();
        // A null or empty CVM output sets the type to null, so getVerificationType then reports no
        // result.
        if (cvmOutResult == null || cvmOutResult.equals("")) {
            verificationType = null;
        } else {
            // Only the first two hex characters are read: for "1F0302" the substring is "1F",
            // which parses to 31 and is looked up in CvmResults. A string shorter than two
            // characters, or one with non-hex digits, throws.
            CvmResults cvmOutResults = CvmResults.getByFirstByte(Integer.parseInt(cvmOutResult.substring(0, 2), 16));
            // A byte that matches no CvmResults constant is treated as a failed CVM, and the
            // method returns early.
            if (cvmOutResults == null) {
                verificationType = VerificationType.CVM_FAIL;
                return;
            }
            // Plain and enciphered PIN results both become PIN, and both PIN-and-sign results
            // become PIN_AND_SIGN. A constant not listed here leaves verificationType as it was
            // before the call.
            switch (cvmOutResults) {
                case Fail:
                    verificationType = VerificationType.CVM_FAIL;
                    break;
                case EncipherPinOnline:
                    verificationType = VerificationType.PIN;
                    break;
                case EncipherPinPerformed:
                    verificationType = VerificationType.PIN;
                    break;
                case PlainPinAndSign:
                    verificationType = VerificationType.PIN_AND_SIGN;
                    break;
                case EncipherPinAndSign:
                    verificationType = VerificationType.PIN_AND_SIGN;
                    break;
                case PlainPinPerformed:
                    verificationType = VerificationType.PIN;
                    break;
                case Sign:
                    verificationType = VerificationType.SIGN;
                    break;
                case NoCvm:
                    verificationType = VerificationType.NO_CVM;
                    break;
            }
        }
    }
}
