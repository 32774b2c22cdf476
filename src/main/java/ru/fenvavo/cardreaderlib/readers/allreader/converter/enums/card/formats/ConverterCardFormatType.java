/*
 * Base for converting a card format to a reader-specific type T; returns null unless overridden.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class ConverterCardFormatType<T> {

    public T createCardFormatType(final CardFormatType format){
        return null;
    }
}
