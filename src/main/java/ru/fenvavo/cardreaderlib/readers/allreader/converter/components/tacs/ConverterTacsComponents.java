/*
 * Base converter from TacsComponents to a reader-specific TAC type T, returning null by default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import ru.fenvavo.cardreaderlib.data.TacsComponents;

public class ConverterTacsComponents<T> {

    public T createTacsComponents(TacsComponents component) {
        return null;
    }
}
