/*
 * Picks the Sunmi verification type shown on the receipt from the app's verification type.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypeVerification;

public class VerificationTypeConverterSunmi implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType type) {
        // PIN_CODE is the default, so only SIGN yields SIGNATURE. PIN, PIN_AND_SIGN, null and any
        // other value all give PIN_CODE.
        TypeVerification result = TypeVerification.PIN_CODE;
        if (type == ExternalVerificationType.SIGN) {
            result = TypeVerification.SIGNATURE;
        }
        return result;
    }
}
