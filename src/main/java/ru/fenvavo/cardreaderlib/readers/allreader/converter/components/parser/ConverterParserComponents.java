/*
 * Base converter from ParserComponents to a reader-specific parser result type T, returning null
 * by default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.cardreaderlib.data.ParserComponents;

public class ConverterParserComponents<T> {

    public T createParserComponents(ParserComponents component) {
        return null;
    }
}
