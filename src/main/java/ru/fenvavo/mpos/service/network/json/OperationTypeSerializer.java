/*
 * Gson serializer that writes an OperationType as its code and a null value as JSON null.
 * CustomMatcherJson.matchSerializer hands out new instances of it.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class OperationTypeSerializer implements JsonSerializer<OperationType> {
    @Override
    public JsonElement serialize(OperationType operationType, Type type, JsonSerializationContext jsonSerializationContext) {
        if (operationType == null) {
            return JsonNull.INSTANCE;
        }
        // Serializing through the context lets the code's runtime type decide the JSON output.
        return jsonSerializationContext.serialize(operationType.getCode());
    }
}
