/*
 * Abstract base for the reverse direction, from reader-specific message button data to the
 * library's MessageButtonData.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;

public abstract class MessageButtonConverter<T> {

    public abstract MessageButtonData create(T data);

}
