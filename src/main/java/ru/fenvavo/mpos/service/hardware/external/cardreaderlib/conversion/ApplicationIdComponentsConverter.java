/*
 * Builds the library's ApplicationIdComponents from its service-side counterpart. It copies the
 * country and currency codes and hands the reader type and the transaction type to enum
 * converters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;

public class ApplicationIdComponentsConverter implements Converter<ApplicationIdComponentsConv, ApplicationIdComponents> {

    @Override
    public ApplicationIdComponents convert(ApplicationIdComponentsConv fromValue) {
        // Stays null when the input is null, so a null argument comes back as null rather than as
        // an empty object.
        ApplicationIdComponents result = null;
        if (fromValue != null) {
            result = new ApplicationIdComponents();
            result.setCountryCode(fromValue.getCountryCode());
            result.setCurrencyCode(fromValue.getCurrrencyCode());
            result.setReaderTypeContact(new ReaderTypeContactConverter().convert(fromValue.getReaderTypeContact()));
            // The transaction type converter is called through forward, while the reader type
            // converter is called through convert.
            result.setTransactionType(new TransactionTypeConverter().forward(fromValue.getTransactionType()));
        }
        return result;
    }
}
