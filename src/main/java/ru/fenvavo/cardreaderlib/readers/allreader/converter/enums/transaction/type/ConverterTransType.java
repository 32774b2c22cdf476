/*
 * Base for per-reader transaction type mapping; its default createTransType returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransType<T> {

    public T createTransType(TransactionType transactionType) {
        return null;
    }
}
