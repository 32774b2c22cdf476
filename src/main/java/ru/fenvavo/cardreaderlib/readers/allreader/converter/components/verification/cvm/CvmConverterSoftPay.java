/*
 * Translates the SoftPay outcome cardholder verification method into the library's
 * VerificationType, giving null for null input.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm;

import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;

public class CvmConverterSoftPay implements Converter<OutcomeContactlessCvm, VerificationType> {

    @Override
    public VerificationType convert(OutcomeContactlessCvm data) {
        if (data == null) {
            return null;
        }
        switch (data) {
            case OBTAIN_SIGNATURE:
                return VerificationType.SIGN;
            case ONLINE_PIN:
                return VerificationType.PIN;
            case NO_CVM:
                return VerificationType.NO_CVM;
            // Any outcome beyond the three listed is reported as NO_CVM, so unlisted SoftPay
            // values never come out as a failure or as null.
            default:
                return VerificationType.NO_CVM;
        }
    }
}
