/*
 * Maps the application's cardholder verification method onto the library's TypeVerification. PIN
 * becomes PIN_CODE and SIGN becomes SIGNATURE, while PIN_AND_SIGN and NO_SIGN_NO_PIN keep their
 * names.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;

public class VerificationTypeConverterAisino implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType externalVerificationType) {
        // A missing verification method is treated as no signature and no PIN, so the result is
        // never null.
        if (externalVerificationType == null) {
            return TypeVerification.NO_SIGN_NO_PIN;
        }
        switch (externalVerificationType) {
            case PIN_AND_SIGN:
                return TypeVerification.PIN_AND_SIGN;
            case PIN:
                return TypeVerification.PIN_CODE;
            case SIGN:
                return TypeVerification.SIGNATURE;
            case NO_SIGN_NO_PIN:
                return TypeVerification.NO_SIGN_NO_PIN;
        }
        // Unlisted constants default the same way as null.
        return TypeVerification.NO_SIGN_NO_PIN;
    }
}
