/*
 * Abstract base for turning the library's keyboard button data into a reader-specific keyboard
 * object.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;

public abstract class ButtonKeyboardConverter<T> {

    public abstract T create(ButtonKeyboardData buttonKeyboardData);

}
