/*
 * Base for converting a reader contact type into a reader-specific type T; returns null unless
 * overridden.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

public class ConverterReaderTypeContact<T> {

    public T createReaderTypeContact(final ReaderTypeContact readerTypeContact){
        return null;
    }
}
