/*
 * Converts a source string into a value of type T.
 */
package ru.fenvavo.cardreaderlib.util.parser;

public interface Parser<T> {
    T parse(String source);
}
