/*
 * Builds a new HashMap whose keys go through the supplied key Converter while values are copied
 * unchanged; a null input map yields null through NullableConverter.
 */
package ru.fenvavo.cardreaderlib.converter;

import java.util.HashMap;
import java.util.Map;

public class SameValueTypeMapConverter<FromKey, ToKey, ValueType> extends MapConverter<FromKey, ToKey, ValueType, ValueType> {
    private Converter<FromKey, ToKey> converter;

    public SameValueTypeMapConverter(Converter<FromKey, ToKey> converter) {
        this.converter = converter;
    }

    @Override
    protected Map<ToKey, ValueType> convertForward(Map<FromKey, ValueType> fromMap) {
        Map<ToKey, ValueType> converted = new HashMap<>();
        for(Map.Entry<FromKey, ValueType> currentEntry : fromMap.entrySet()) {
            ToKey convertedKey = converter.convert(currentEntry.getKey());
            // If two source keys convert to the same key, the entry visited later in the source
            // map's iteration order wins.
            converted.put(convertedKey, currentEntry.getValue());
        }
        return converted;
    }
}
