package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CvmCapability;
import ru.fenvavo.cardreaderlib.enums.CvmResults;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.util.CompareUtils;

public abstract class Verification {
    /**
     * Set by installParameters or the verify helpers; stays null until one of them assigns it.
     */
    protected VerificationType verificationType;

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public abstract void installParameters(VerificationTagsData verificationTagsData);

    /**
     * Check if CVM is "no CVM" required
     *
     * @param tvr - TVR
     * @return <code>true</code> - CVM is "no CVM" required
     */
    public boolean checkNoCvmRequired(String tvr) {
        CvmCapability cvm;
        // Needs at least two bytes, since the second byte is looked up.
        if (tvr == null || tvr.length() < 4) {
            return false;
        }

        cvm = CvmCapability.getBySecondByte(Integer.parseInt(tvr.substring(2, 4), 16));
        return cvm == CvmCapability.NoCvm;
    }

    /**
     * Verify the transaction base on CvmOutResult (CVM output)
     *
     * @param cvmResult CvmOutResult (CVM output)
     * @return <code>true</code> - if verification passed correctly.
     */
    protected boolean verifyByCvm(String cvmResult) {
        // Fewer than three characters is rejected, yet only the first two are parsed.
        if (cvmResult == null || cvmResult.length() < 3) return false;

        //get cvm results
        CvmResults cvmOutResults = CvmResults.getByFirstByte(Integer.parseInt(cvmResult.substring(0, 2), 16));

        // An unknown first byte still returns true, with the type set to CVM_FAIL; true means a
        // type was assigned, not that the cardholder passed.
        if (cvmOutResults == null) {
            verificationType = VerificationType.CVM_FAIL;
            return true;
        }

        // Enum values not listed leave the previous verificationType in place while still
        // returning true.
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
        return true;
    }

    /**
     * Verify the transaction on base of exists verification type flag
     *
     * @param typeFlag
     * @return <code>true</code> - if typeFlag is not null
     */
    protected boolean verifyByType(VerificationType typeFlag) {
        //check flag
        if (typeFlag == null) return false;

        verificationType = typeFlag;
        return true;
    }

    /**
     * Default verification
     *
     * @param pinData - PIN
     * @param tvr     - TVR
     * @return <code>true</code> - verification passed correctly
     */
    protected boolean verifyDefault(String pinData, String tvr) {
        //no CVM
        if (checkNoCvmRequired(tvr)) {
            verificationType = VerificationType.NO_CVM;
            return true;
        }

        //PIN or signature
        if (CompareUtils.isFullZeroStringOrNull(pinData)) {
            verificationType = VerificationType.SIGN;
        } else {
            verificationType = VerificationType.PIN;
        }
        return true;
    }
}
