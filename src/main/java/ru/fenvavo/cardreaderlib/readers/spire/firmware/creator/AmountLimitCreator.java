/*
 * Fills an amount limit builder for one contactless application. The given limit is first replaced
 * by the application's own limit for the currency. Then its floor, CVM-required and transaction
 * limits are parsed into the builder, with fixed fallbacks for missing values.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;

/**
 * Creates AmountLimit for a contactless application id.
 *
 * @hide
 */


public class AmountLimitCreator extends BaseLimitCreator {


    /**
     * Changes limit in place as well as the builder, so afterwards the caller sees the
     * application's values in limit.
     */
    public AmountLimit.Builder addAmountLimit(AmountLimit.Builder builder, ApplicationId applicationId, ContactlessLimit limit, String currency) {

        // With no builder or no limit nothing is set, and the builder, possibly null, is returned.
        if (builder == null || limit == null) {
            return builder;
        }

        // overwrites the limit with the application's own limit for this currency, if any
        getApplicationIdLimit(applicationId, limit, currency);

        // The allow flags are fixed whatever the limit holds: sale, cards and refund are on, while
        // cash and cashback are off.
        builder.allowCash(false);
        builder.allowCashback(false);
        builder.allowSale(true);
        builder.allowCards(true);
        builder.allowRefund(true);


        // Values are parsed as decimal longs, so non-numeric text throws NumberFormatException; an
        // empty string becomes null only when an application limit matched. Example: "5000" sets
        // both floor limits to 5000, and null sets both to 100.
        if (limit.getContactlessFloorLimit() != null) {
            builder.terminalFloorLimit(Long.parseLong(limit.getContactlessFloorLimit()));
            builder.floorLimit(Long.parseLong(limit.getContactlessFloorLimit()));
        } else {
            builder.terminalFloorLimit(100L);
            builder.floorLimit(100L);
        }


        if (limit.getCvmRequiredLimit() != null) {
            builder.cvmRequiredLimit(Long.parseLong(limit.getCvmRequiredLimit()));
        } else {
            builder.cvmRequiredLimit(100000L);
        }


        // The transaction limit also becomes the on-device CVM transaction limit.
        if (limit.getContactlessTransactionLimit() != null) {
            builder.transactionLimit(Long.parseLong(limit.getContactlessTransactionLimit()));
            builder.onDeviceCvmTransactionLimit(Long.parseLong(limit.getContactlessTransactionLimit()));
        } else {
            builder.transactionLimit(10000000L);
            builder.onDeviceCvmTransactionLimit(10000000L);
        }


        return builder;
    }


}
