/*
 * Abstract base that fixes the source of a nullable converter to the library transaction type and
 * leaves the target type to subclasses.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public abstract class ConverterTransactionType<To> extends NullableConverter<TransactionType, To> {
}
