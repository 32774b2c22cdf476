package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

/**
 * @param <T> result from reader library description type
 */
public abstract class ReaderTypeConverter<T> {

    /**
     * Convert type to external lib format
     * @param readerType contact, contactless
     * @return result from reader library description type
     */
    public abstract T create(ReaderTypeContact readerType);
}
