/*
 * Generic base converter from shared TransactionComponents to a device-specific type T; this base
 * implementation returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;

public class ConverterTransactionComponents<T> {

    public T createTransactionComponents(TransactionComponents transactionComponents) {
        return null;
    }
}
