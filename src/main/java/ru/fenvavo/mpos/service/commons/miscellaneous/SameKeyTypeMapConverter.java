/*
 * Converts a map's values and keeps its keys, copying each entry into a new HashMap with its value
 * run through the wrapped converter. A null map gives null, and an empty map gives an empty
 * HashMap.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

import java.util.HashMap;
import java.util.Map;

public class SameKeyTypeMapConverter<KeyType, FromValue, ToValue>
        extends MapConverter<KeyType, KeyType, FromValue, ToValue> {
    private Converter<FromValue, ToValue> converter;

    public SameKeyTypeMapConverter(Converter<FromValue, ToValue> converter) {
        this.converter = converter;
    }

    public SameKeyTypeMapConverter(ConverterDuo<FromValue, ToValue> converterDuo) {
        // Only the forward direction of the pair is kept, and backward is never called.
        this.converter = converterDuo::forward;
    }

    @Override
    protected Map<KeyType, ToValue> convertForward(Map<KeyType, FromValue> value) {
        Map<KeyType, ToValue> result = new HashMap<>();
        for (Map.Entry<KeyType, FromValue> entry : value.entrySet()) {
            result.put(entry.getKey(), converter.convert(entry.getValue()));
        }
        return result;
    }
}
