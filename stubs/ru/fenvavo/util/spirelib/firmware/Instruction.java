// Stand-in for ru.fenvavo.util.spirelib.firmware.Instruction (Spire reader SDK): turns a
// configuration value into the file uploaded to the reader. This stand-in writes the file as
// JSON: {"instruction": <name>, "config": {settings...}} in UTF-8.
package ru.fenvavo.util.spirelib.firmware;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

public abstract class Instruction {

    protected abstract String name();

    /** Null when there is nothing to configure. */
    public byte[] create(BaseDto dto) {
        if (dto == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonObject file = new JsonObject();
        file.addProperty("instruction", name());
        file.add("config", gson.toJsonTree(toPlain(dto)));
        return gson.toJson(file).getBytes(StandardCharsets.UTF_8);
    }

    private static Object toPlain(Object value) {
        if (value instanceof BaseDto) {
            java.util.Map<String, Object> out = new java.util.LinkedHashMap<>();
            for (java.util.Map.Entry<String, Object> e : ((BaseDto) value).getValues().entrySet()) {
                out.put(e.getKey(), toPlain(e.getValue()));
            }
            return out;
        }
        if (value instanceof java.util.List) {
            java.util.List<Object> out = new java.util.ArrayList<>();
            for (Object o : (java.util.List<?>) value) out.add(toPlain(o));
            return out;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }
}
