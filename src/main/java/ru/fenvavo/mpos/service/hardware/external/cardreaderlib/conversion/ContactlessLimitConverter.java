/*
 * Copies five contactless limit values from ContactlessLimitConv into the library's
 * ContactlessLimit: the 9F5A tag value, the transaction limit, the CVM required limit, the floor
 * limit and the currency code. Null gives null. ApplicationIdConverter and
 * ConfigurationDataFileConverter use it for their limit lists.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter implements Converter<ContactlessLimitConv, ContactlessLimit> {

    @Override
    public ContactlessLimit convert(ContactlessLimitConv from) {
        return from != null ?
                new ContactlessLimit(
                        from.getTagT9F5A(),
                        from.getContactlessTransactionLimit(),
                        from.getCvmRequiredLimit(),
                        from.getContactlessFloorLimit(),
                        from.getCurrencyCode()
                ) : null;
    }
}
