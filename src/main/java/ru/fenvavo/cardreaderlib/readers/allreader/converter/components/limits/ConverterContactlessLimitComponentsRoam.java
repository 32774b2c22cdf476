/*
 * Builds the Roam library's Limit from ContactlessLimit amounts, starting from fixed defaults and
 * overriding each one the input supplies. Decimal amount strings are turned into eight-character
 * hex strings, while the 9F5A tag and currency code are copied as given. A null limit returns the
 * defaults alone.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import com.example.dmitry.roamlib.data.external.Limit;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;

public class ConverterContactlessLimitComponentsRoam extends ConverterContactlessLimitComponents<Limit> {

    @Override
    public Limit createContactlessLimitComponents(ContactlessLimit limit, TransactionType transactionType) {

        Limit aLimit = new Limit();

        // Defaults go in first so that a null limit, or any null or empty field, leaves these
        // values in the result.
        aLimit.setContactlessFloorLimit("00000000");
        aLimit.setCvmRequiredLimit("77359400");
        aLimit.setContactlessTransactionLimit("77359400");

        if (null != limit) {
            if (null != limit.getContactlessFloorLimit() && !limit.getContactlessFloorLimit().equals("")) {
                // The decimal string is parsed and written as lowercase hex, then extended to 8
                // characters by addZero; "1000" gives "3e8", which addZero widens to 8 characters.
                // Non-numeric text makes Integer.parseInt throw NumberFormatException, as does a
                // value beyond int range.
                aLimit.setContactlessFloorLimit(StringFormater
                        .addZero(Integer.toHexString(Integer.parseInt(limit.getContactlessFloorLimit())), 8));
            }
            // For refunds the supplied transaction limit is ignored and the default from above is
            // kept.
            if (null != limit.getContactlessTransactionLimit() && !limit.getContactlessTransactionLimit().equals("")
                    && TransactionType.determineActionType(transactionType) != TransactionActionType.REFUND) {
                aLimit.setContactlessTransactionLimit(StringFormater
                        .addZero(Integer.toHexString(Integer.parseInt(limit.getContactlessTransactionLimit())), 8));
            }
            if (null != limit.getCvmRequiredLimit() && !limit.getCvmRequiredLimit().equals("")) {
                aLimit.setCvmRequiredLimit(StringFormater
                        .addZero(Integer.toHexString(Integer.parseInt(limit.getCvmRequiredLimit())), 8));
            }
            // Tag 9F5A and the currency code are copied unchanged; when absent they stay unset
            // rather than getting a default.
            if (null != limit.getTagT9F5A() && !limit.getTagT9F5A().equals("")) {
                aLimit.setTagT9F5A(limit.getTagT9F5A());
            }
            if (null != limit.getCurrencyCode() && !limit.getCurrencyCode().equals("")) {
                aLimit.setCurrencyCode(limit.getCurrencyCode());
            }
        }

        return aLimit;
    }
}
