package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * Turns requests into JSON text. The given Gson serializers are registered by class (an enum is
 * written as its code, for example); {@link IgnoreRoot} fields are flattened into the object that
 * holds them, and null values are left out.
 */
public class JsonSerializer {

    private final Gson gson;

    public JsonSerializer(Map<Class, com.google.gson.JsonSerializer> serializers) {
        GsonBuilder builder = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapterFactory(new IgnoreRootTypeAdapterFactory());
        if (serializers != null) {
            for (Map.Entry<Class, com.google.gson.JsonSerializer> entry : serializers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.registerTypeAdapter(entry.getKey(), entry.getValue());
                }
            }
        }
        gson = builder.create();
    }

    public String serialize(Object object) throws SerializationException {
        try {
            return gson.toJson(object);
        } catch (RuntimeException e) {
            throw new SerializationException("Cannot serialize " + (object == null ? null : object.getClass().getName()), e);
        }
    }
}
