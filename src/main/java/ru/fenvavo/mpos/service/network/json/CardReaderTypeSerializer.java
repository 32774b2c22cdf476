/*
 * Gson serializer that writes a CardReaderType as its code and a null value as JSON null.
 * CustomMatcherJson.matchSerializer hands out new instances of it.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReaderTypeSerializer implements JsonSerializer<CardReaderType> {
    @Override
    public JsonElement serialize(CardReaderType src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        // Context serialization picks the JSON form from the code's runtime type.
        return context.serialize(src.getCode());
    }
}
