/*
 * Finds an application's own contactless limit for a currency and copies it over a shared limit
 * object, which the amount and dynamic limit creators then read.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

/**
 * Applies an application id's contactless limit for a given currency
 *
 * @hide
 */

public class BaseLimitCreator {


    /**
     * Returns nothing. On a match it writes into contactlessLimit, which must then be non-null;
     * with no application, no limits or no match the object is left as it was.
     */
    public void getApplicationIdLimit(ApplicationId applicationId, ContactlessLimit contactlessLimit, String currency) {

        if (isValidAid(applicationId)) {

            for (ContactlessLimit contactlessLimitItem : applicationId.getContactlessLimits()) {
                if (isValidLimit(contactlessLimitItem, currency)) {
                    appendContactlessLimit(contactlessLimitItem, contactlessLimit);
                    // Only the first matching entry is used, and later entries with the same
                    // currency are ignored.
                    return;
                }
            }

        }

    }

    /**
     * Copies all three values and turns empty ones into null, so a matched limit also clears any
     * target value it does not set. Example: a match with floor limit "" leaves the target floor
     * limit null, and the amount creator then uses 100.
     */
    private void appendContactlessLimit(ContactlessLimit contactlessLimit, ContactlessLimit contactlessLimitNew) {

        String cfl = EmptyUtil.isValueNotNullAndNotEmpty(contactlessLimit.getContactlessFloorLimit()) ?
                contactlessLimit.getContactlessFloorLimit() : null;

        String ctl = EmptyUtil.isValueNotNullAndNotEmpty(contactlessLimit.getContactlessTransactionLimit()) ?
                contactlessLimit.getContactlessTransactionLimit() : null;

        String ctrcvml = EmptyUtil.isValueNotNullAndNotEmpty(contactlessLimit.getCvmRequiredLimit()) ?
                contactlessLimit.getCvmRequiredLimit() : null;


        contactlessLimitNew.setContactlessFloorLimit(cfl);

        contactlessLimitNew.setContactlessTransactionLimit(ctl);
        contactlessLimitNew.setCvmRequiredLimit(ctrcvml);


    }

    private boolean isValidLimit(ContactlessLimit contactlessLimit, String currency) {

        // Compares currency codes ignoring case; a null currency never matches, because
        // equalsIgnoreCase returns false for null.
        return contactlessLimit != null &&
                contactlessLimit.getCurrencyCode() != null &&
                contactlessLimit.getCurrencyCode().equalsIgnoreCase(currency);
    }

    private boolean isValidAid(ApplicationId applicationId) {
        return applicationId != null &&
                applicationId.getContactlessLimits() != null &&
                applicationId.getContactlessLimits().size() > 0;
    }

}
