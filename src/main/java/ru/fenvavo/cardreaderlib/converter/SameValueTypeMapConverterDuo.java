/*
 * Two-way key-only map conversion: forward runs each key through the ConverterDuo's forward and
 * backward runs each through its backward, copying values as they are into a fresh HashMap. Null
 * maps return null through NullableConverterDuo.
 */
package ru.fenvavo.cardreaderlib.converter;

import java.util.HashMap;
import java.util.Map;

public class SameValueTypeMapConverterDuo<FromKey, ToKey, ValueType> extends MapConverterDuo<FromKey, ToKey, ValueType, ValueType> {
    private ConverterDuo<FromKey, ToKey> converter;

    public SameValueTypeMapConverterDuo(ConverterDuo<FromKey, ToKey> converter) {
        this.converter = converter;
    }

    @Override
    protected Map<ToKey, ValueType> convertForward(Map<FromKey, ValueType> fromMap) {
        Map<ToKey, ValueType> converted = new HashMap<>();
        for(Map.Entry<FromKey, ValueType> currentEntry : fromMap.entrySet()) {
            ToKey convertedKey = converter.forward(currentEntry.getKey());
            // Keys that convert to the same key collapse into one entry, and the one later in
            // iteration order wins; the same applies in convertBackward.
            converted.put(convertedKey, currentEntry.getValue());
        }
        return converted;
    }

    @Override
    protected Map<FromKey, ValueType> convertBackward(Map<ToKey, ValueType> toMap) {
        Map<FromKey, ValueType> converted = new HashMap<>();
        for(Map.Entry<ToKey, ValueType> currentEntry : toMap.entrySet()) {
            FromKey convertedKey = converter.backward(currentEntry.getKey());
            converted.put(convertedKey, currentEntry.getValue());
        }
        return converted;
    }
}
