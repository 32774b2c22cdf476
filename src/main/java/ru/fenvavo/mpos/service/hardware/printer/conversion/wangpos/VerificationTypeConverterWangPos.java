/*
 * Picks the WangPos verification type for the receipt from the app's verification type.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.wangposprinterlibrary.enums.TypeVerification;

public class VerificationTypeConverterWangPos implements Converter<ExternalVerificationType, TypeVerification> {

    @Override
    public TypeVerification convert(ExternalVerificationType type) {
        // SIGNATURE is the fallback here, the reverse of the Sunmi converter: null and unlisted
        // values give SIGNATURE. PIN and PIN_AND_SIGN both give PIN_CODE, so the combined method
        // is shown as PIN only.
        if (type == null) {
            return TypeVerification.SIGNATURE;
        }
        switch (type) {
            case PIN_AND_SIGN:
                return TypeVerification.PIN_CODE;
            case PIN:
                return TypeVerification.PIN_CODE;
            case SIGN:
                return TypeVerification.SIGNATURE;
            default:
                return TypeVerification.SIGNATURE;
        }
    }
}
