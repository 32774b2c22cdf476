/*
 * Base converter from ParserComponents to a magnetic-stripe PIN data type T, returning null by
 * default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.magnetic;

import ru.fenvavo.cardreaderlib.data.ParserComponents;

public class ConverterPinCodeMagneticComponents<T> {

    public T createPinCodeMagneticComponents(ParserComponents component) {
        return null;
    }
}
