/*
 * Builds the Red library's TransactionData from shared components. It copies amount and currency,
 * prefixes the country code, and converts the transaction type through ConverterTransTypeRed; a
 * null input yields null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRed;
import ru.fenvavo.redlib.data.TransactionData;

public class ConverterTransactionComponentsRed extends ConverterTransactionComponents<TransactionData> {

    @Override
    public TransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }

        TransactionData transactionData = new TransactionData();

        transactionData.setAmount(transactionComponents.getAmount());
        transactionData.setCurrencyCode(transactionComponents.getCurrency());
        // A single "0" is prepended to the country code as given, e.g. "123" becomes "0123".
        transactionData.setCountryCode("0" + transactionComponents.getCountryCode());
        transactionData.setTransactionType(new ConverterTransTypeRed().createTransType(transactionComponents.getTransactionType()));
        return transactionData;
    }
}
