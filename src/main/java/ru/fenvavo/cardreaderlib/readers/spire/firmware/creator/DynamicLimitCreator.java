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

    public DynamicLimit.Builder addDynamicLimit(DynamicLimit.Builder builder, ApplicationId applicationId, ContactlessLimit limit, String currency) {


        if (builder == null || limit == null) {
            return builder;
        }


        // overwrites the limit with the application's own limit for this currency, if any
        getApplicationIdLimit(applicationId, limit, currency);

        builder.performZeroAmountCheck(true);
        builder.performFloorLimitCheck(true);
        builder.performCvmRequiredLimitCheck(true);
        builder.performTransactionLimitCheck(true);

        String programId = "";

        // programId is the concatenation of the transaction, CVM and floor limits, with defaults,
        // for example "10000000100000100".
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
            programId += 100000;
        }
        if (limit.getContactlessFloorLimit() != null) {
            builder.floorLimit(Long.valueOf(limit.getContactlessFloorLimit()));
            programId += limit.getContactlessFloorLimit();
        } else {
            builder.floorLimit(100L);
            programId += 100;
        }
        // Because '+' binds tighter than '!=' and '?:', the built string is compared with null,
        // which is always true, so the result equals the extension itself. A null extension
        // therefore yields a null programId.
        programId = programId + applicationId.getProprietaryAppIdExtension() != null ? applicationId.getProprietaryAppIdExtension() : "" + applicationId.getRegisteredAppProviderId() != null ? applicationId.getRegisteredAppProviderId() : "";

        builder.programId(programId);


        return builder;

    }


}
