/*
 * Converts maps in either direction by passing each key through a supplied key converter and
 * copying each value unchanged. Null maps never reach this code because the base class returns
 * null for them first.
 */
package ru.fenvavo.cardreaderlib;

import java.util.HashMap;
import java.util.Map;

public class SameValueTypeMapConverter<FromKey, ToKey, ValueType> extends MapConverter<FromKey, ToKey, ValueType, ValueType> {

    private Converter<FromKey, ToKey> converter;

    public SameValueTypeMapConverter(Converter<FromKey, ToKey> converter) {
        this.converter = converter;
    }

    @Override
    protected Map<ToKey, ValueType> convertForward(Map<FromKey, ValueType> value) {
        // A new HashMap is built on each call, so the input map is only read and its iteration
        // order is not kept.
        Map<ToKey, ValueType> converted = new HashMap<>();

        for (Map.Entry<FromKey, ValueType> entry : value.entrySet()) {
            // If two source keys convert to the same key, for example "a" and "A" both becoming
            // "A", one entry remains and the value visited last wins.
            converted.put(converter.forward(entry.getKey()), entry.getValue());
        }

        return converted;
    }

    @Override
    protected Map<FromKey, ValueType> convertBackward(Map<ToKey, ValueType> value) {
        Map<FromKey, ValueType> converted = new HashMap<>();

        for (Map.Entry<ToKey, ValueType> entry : value.entrySet()) {
            converted.put(converter.backward(entry.getKey()), entry.getValue());
        }

        return converted;
    }
}
