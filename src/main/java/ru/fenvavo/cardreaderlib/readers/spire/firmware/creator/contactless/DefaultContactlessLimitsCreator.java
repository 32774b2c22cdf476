/*
 * Builds one limit set for a currency. It starts from fixed defaults and overwrites the floor,
 * transaction and CVM limits from the first list entry whose currency matches. Fields that are
 * empty on that entry keep their defaults.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;

public class DefaultContactlessLimitsCreator {
    public ContactlessLimit getContactlessLimitsForList(List<ContactlessLimit> limit, String currencyCode) {
        // These fixed values remain for any field that the matching entry lacks, and the requested
        // currency is stored as given.
        ContactlessLimit contactlessLimits = new ContactlessLimit(
                null,
                "77359400",
                "1195",
                "0",
                currencyCode);

        if (limit != null && limit.size() > 0) {
            for (ContactlessLimit contactlessLimitTmp : limit) {
                // The currency match ignores case, unlike getFloorLimit, which requires an exact
                // match.
                if (contactlessLimitTmp != null && contactlessLimitTmp.getCurrencyCode() != null && contactlessLimitTmp.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                    if (contactlessLimitTmp.getContactlessFloorLimit() != null && contactlessLimitTmp.getContactlessFloorLimit().length() > 0){
                        contactlessLimits.setContactlessFloorLimit(contactlessLimitTmp.getContactlessFloorLimit());
                    }

                    if (contactlessLimitTmp.getContactlessTransactionLimit() != null && contactlessLimitTmp.getContactlessTransactionLimit().length() > 0) {
                        contactlessLimits.setContactlessTransactionLimit(contactlessLimitTmp.getContactlessTransactionLimit());
                    }

                    if (contactlessLimitTmp.getCvmRequiredLimit() != null && contactlessLimitTmp.getCvmRequiredLimit().length() > 0) {
                        contactlessLimits.setCvmRequiredLimit(contactlessLimitTmp.getCvmRequiredLimit());
                    }

                    // Only the first matching entry is used, and its values are copied
                    // unconverted.
                    break;
                }
            }
        }

        return contactlessLimits;
    }
}
