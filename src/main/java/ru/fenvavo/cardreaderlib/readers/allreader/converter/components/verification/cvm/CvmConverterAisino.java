/*
 * Maps the Aisino contactless cardholder verification value onto the library's VerificationType,
 * so callers see one verification enum whichever reader produced the value.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm;

import ru.fenvavo.aisino_common.enums.ContactlessCvm;
import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class CvmConverterAisino implements Converter<ContactlessCvm, VerificationType> {

    @Override
    public VerificationType convert(ContactlessCvm data) {
        // A null input gives null rather than a default type, so callers can tell an absent value
        // from NO_CVM.
        if (data == null) {
            return null;
        }
        switch (data) {
            case NoCvm:
                return VerificationType.NO_CVM;
            case OnlinePin:
                return VerificationType.PIN;
            case Signature:
                return VerificationType.SIGN;
            // Na is the only Aisino value reported as a failed verification; any value not listed
            // falls through to NO_CVM.
            case Na:
                return VerificationType.CVM_FAIL;
            default:
                return VerificationType.NO_CVM;
        }
    }
}
