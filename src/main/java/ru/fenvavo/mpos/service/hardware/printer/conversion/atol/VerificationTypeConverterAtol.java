/*
 * Maps the cardholder verification method onto the library's constant. Null and any unlisted value
 * become NO_SIGN_NO_PIN, so the result is never null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TypeVerification;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;

public class VerificationTypeConverterAtol implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType src) {

        if (src == null) return TypeVerification.NO_SIGN_NO_PIN;

        switch(src) {
            case PIN_AND_SIGN: return TypeVerification.PIN_AND_SIGN;
            // PIN and SIGN keep their meaning under the library's longer names, PIN_CODE and
            // SIGNATURE.
            case PIN: return TypeVerification.PIN_CODE;
            case SIGN: return TypeVerification.SIGNATURE;
            case NO_SIGN_NO_PIN: return TypeVerification.NO_SIGN_NO_PIN;
            default: return TypeVerification.NO_SIGN_NO_PIN;
        }
    }
}
