/*
 * Builds and holds the serializer and deserializer used for external-application JSON. init must
 * run before either getter, since both fields stay null until then. Only the deserializer gets
 * custom adapters, both from CustomMatcherJson.
 */
package ru.fenvavo.mpos.service.externalapplication.json;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.network.serialization.JsonDeserializer;
import ru.fenvavo.mpos.service.network.serialization.JsonSerializer;

public class JsonManager {

    private JsonDeserializer deserializer;
    private JsonSerializer serializer;

    public void init() {

        CustomMatcherJson customMatcherJson = new CustomMatcherJson();
        // Left empty, so the serializer runs with no custom adapters.
        Map mapSerializer = new HashMap();
        serializer = new JsonSerializer(mapSerializer);

        Map mapDeserializer = new HashMap();
        // Each key is a target class and each value is the lambda that converts raw JSON into that
        // class.
        mapDeserializer.put(ExtAppTypeOperation.class, customMatcherJson.matchDeserializer(ExtAppTypeOperation.class));
        mapDeserializer.put(Boolean.class, customMatcherJson.matchDeserializer(Boolean.class));
        deserializer = new JsonDeserializer(mapDeserializer);
    }

    public JsonSerializer getSerializer() {
        return serializer;
    }

    public JsonDeserializer getDeserializer() {
        return deserializer;
    }
}
