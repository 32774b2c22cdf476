/*
 * Builds one Gson with the given deserializers registered by class, and uses it to read JSON text
 * into an object of the asked class. A null input, an empty result and any runtime failure all
 * become a checked DeserializationException.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * Reads JSON text into response objects. The given Gson deserializers are registered by class
 * (lenient booleans "0"/"1", enums by code...).
 */
public class JsonDeserializer {

    private final Gson gson;

    public JsonDeserializer(Map<Class, com.google.gson.JsonDeserializer> deserializers) {
        GsonBuilder builder = new GsonBuilder();
        // A null map, or entries with null deserializers, leave Gson's default handling for those
        // classes.
        if (deserializers != null) {
            for (Map.Entry<Class, com.google.gson.JsonDeserializer> entry : deserializers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.registerTypeAdapter(entry.getKey(), entry.getValue());
                }
            }
        }
        gson = builder.create();
    }

    public <T> T deserialize(Class<T> clazz, String json) throws DeserializationException {
        if (json == null) {
            throw new DeserializationException("No data to read " + clazz.getName(), null);
        }
        try {
            T result = gson.fromJson(json, clazz);
            // Gson gives null for empty text or a literal JSON null. That case is refused here
            // instead of being returned.
            if (result == null) {
                throw new DeserializationException("Empty data for " + clazz.getName(), null);
            }
            return result;
        } catch (RuntimeException e) {
            throw new DeserializationException("Cannot read " + clazz.getName() + ": " + e.getMessage(), e);
        }
    }
}
