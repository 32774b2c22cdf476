/*
 * Gson serializer that writes an ActivationType as its code rather than the enum name, and a null
 * value as JSON null. CustomMatcherJson.matchSerializer hands out new instances of it.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationTypeSerializer implements JsonSerializer<ActivationType> {
    @Override
    public JsonElement serialize(ActivationType activationType, Type type, JsonSerializationContext jsonSerializationContext) {
        if (activationType == null) {
            return JsonNull.INSTANCE;
        }
        // Delegating to the context lets Gson choose the JSON form from the code's own runtime
        // type.
        return jsonSerializationContext.serialize(activationType.getCode());
    }
}
