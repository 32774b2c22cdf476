/*
 * Converts a map's keys and keeps its values, building a new HashMap. If two source keys convert
 * to the same key, the entry iterated later overwrites the earlier one, so the source map's
 * iteration order decides which value survives.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

import java.util.HashMap;
import java.util.Map;

public class SameValueTypeMapConverter<FromKey, ToKey, ValueType>
        extends MapConverter<FromKey, ToKey, ValueType, ValueType> {
    private Converter<FromKey, ToKey> converter;

    public SameValueTypeMapConverter(Converter<FromKey, ToKey> converter) {
        this.converter = converter;
    }

    public SameValueTypeMapConverter(ConverterDuo<FromKey, ToKey> converterDuo) {
        // Only the forward direction of the pair is kept, and backward is never called.
        this.converter = converterDuo::forward;
    }

    @Override
    protected Map<ToKey, ValueType> convertForward(Map<FromKey, ValueType> value) {
        Map<ToKey, ValueType> result = new HashMap<>();
        for (Map.Entry<FromKey, ValueType> entry : value.entrySet()) {
            result.put(converter.convert(entry.getKey()), entry.getValue());
        }
        return result;
    }
}
