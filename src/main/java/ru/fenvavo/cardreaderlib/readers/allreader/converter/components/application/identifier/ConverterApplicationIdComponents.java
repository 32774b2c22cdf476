/*
 * Base converter from ApplicationIdComponents to a reader-specific type T; by default every input
 * yields null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;

public class ConverterApplicationIdComponents<T> {

    public T createApplicationComponents(ApplicationIdComponents component) {
        return null;
    }
}
