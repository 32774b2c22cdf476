/*
 * Fills a dynamic limit builder for one contactless application. It first swaps in the
 * application's own limit for the currency. It then sets the transaction, CVM-required and floor
 * limits, with fixed fallbacks, and builds a program id from the same values.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;

/**
 * Creates DynamicLimit for a contactless application id.
 *
 * @hide
 */


public class DynamicLimitCreator extends BaseLimitCreator {

    /**
     * Like AmountLimitCreator, it changes limit in place and returns the builder it was given.
     */
    public DynamicLimit.Builder addDynamicLimit(DynamicLimit.Builder builder, ApplicationId applicationId, ContactlessLimit limit, String currency) {


        // A null builder or limit returns the builder unchanged, with no checks enabled.
        if (builder == null || limit == null) {
            return builder;
        }


        // overwrites the limit with the application's own limit for this currency, if any
        getApplicationIdLimit(applicationId, limit, currency);

        builder.performZeroAmountCheck(true);
        builder.performFloorLimitCheck(true);
        builder.performCvmRequiredLimitCheck(true);
        builder.performTransactionLimitCheck(true);

        // The program id is the three limits in transaction, CVM-required, floor order, written as
        // decimal text with no separators.
        String programId = "";

        // Long.valueOf throws NumberFormatException for non-numeric text. Example: transaction
        // "300000", CVM null, floor "0" and no application id give "300000" + "100000" + "0" =
        // "3000001000000".
        if (limit.getContactlessTransactionLimit() != null) {
            builder.transactionLimit(Long.valueOf(limit.getContactlessTransactionLimit()));
            programId += limit.getContactlessTransactionLimit();
        } else {
            builder.transactionLimit(10000000L);
            programId += 10000000L;
        }
        if (limit.getCvmRequiredLimit() != null) {
            builder.cvmRequiredLimit(Long.valueOf(limit.getCvmRequiredLimit()));
            programId += limit.getCvmRequiredLimit();
        } else {
            builder.cvmRequiredLimit(100000L);
            // The fallbacks appended here are the same numbers set on the builder, so default
            // limits also appear in the program id.
            programId += 100000;
        }
        if (limit.getContactlessFloorLimit() != null) {
            builder.floorLimit(Long.valueOf(limit.getContactlessFloorLimit()));
            programId += limit.getContactlessFloorLimit();
        } else {
            builder.floorLimit(100L);
            programId += 100;
        }
        // Appends the proprietary extension and the registered provider id, each only when present.
        programId = programId
                + (applicationId != null && applicationId.getProprietaryAppIdExtension() != null ? applicationId.getProprietaryAppIdExtension() : "")
                + (applicationId != null && applicationId.getRegisteredAppProviderId() != null ? applicationId.getRegisteredAppProviderId() : "");

        builder.programId(programId);


        return builder;

    }


}
