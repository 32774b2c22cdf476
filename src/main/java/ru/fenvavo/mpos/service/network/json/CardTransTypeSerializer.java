/*
 * Gson serializer for CardTransTypeConv that runs each value through CardTransTypeConverter and
 * writes the converted result, or JSON null for a null value. CustomMatcherJson.matchSerializer
 * hands out new instances of it.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeSerializer implements JsonSerializer<CardTransTypeConv> {

    /**
     * One converter per serializer instance; matchSerializer creates a fresh serializer on every
     * call, so each gets its own converter.
     */
    private final CardTransTypeConverter converter = new CardTransTypeConverter();

    @Override
    public JsonElement serialize(CardTransTypeConv src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        // Whatever type convert returns decides how Gson renders it.
        return context.serialize(converter.convert(src));
    }
}
