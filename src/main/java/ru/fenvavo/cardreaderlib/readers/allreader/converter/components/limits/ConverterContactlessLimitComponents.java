/*
 * Base converter from a ContactlessLimit and transaction type to a reader-specific limit type T;
 * it returns null by default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterContactlessLimitComponents<T> {

    public T createContactlessLimitComponents(ContactlessLimit limit, TransactionType transactionType) {
        return null;
    }
}
