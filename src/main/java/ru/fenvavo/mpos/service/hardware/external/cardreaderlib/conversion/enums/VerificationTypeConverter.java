/*
 * Converts the library's VerificationType into the application's VerificationTypeConv in one
 * direction, matching NO_CVM, PIN, SIGN, CVM_FAIL and PIN_AND_SIGN by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VerificationTypeConv;

public class VerificationTypeConverter implements Converter<VerificationType, VerificationTypeConv> {
    @Override
    public VerificationTypeConv convert(VerificationType verificationType) {
        if (verificationType == null) return null;
        switch (verificationType) {
            case NO_CVM: return VerificationTypeConv.NO_CVM;
            case PIN: return VerificationTypeConv.PIN;
            case SIGN: return VerificationTypeConv.SIGN;
            case CVM_FAIL: return VerificationTypeConv.CVM_FAIL;
            case PIN_AND_SIGN: return VerificationTypeConv.PIN_AND_SIGN;
            // No fallback constant exists here: an unmatched verification type gives null, just as
            // a null argument does.
            default: return null;
        }
    }
}
