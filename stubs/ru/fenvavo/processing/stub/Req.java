/*
 * Part of the processing-server stand-in: read access to one posted JSON request. Collectors are
 * flattened into the root by the service, while PIData and other blocks stay nested, so a value
 * is looked up by its key first at the top level, then in nested objects.
 */
package ru.fenvavo.processing.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/** A posted request: key look-up at the top level first, then breadth-first in nested objects. */
public final class Req {

    public final String op;
    public final JsonObject json;

    public Req(String op, JsonObject json) {
        this.op = op;
        this.json = json;
    }

    /** The first non-null value under any of the names (names compared ignoring case). */
    public JsonElement find(String... names) {
        Deque<JsonObject> queue = new ArrayDeque<>();
        queue.add(json);
        while (!queue.isEmpty()) {
            JsonObject object = queue.poll();
            for (String name : names) {
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                        return entry.getValue();
                    }
                }
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                addObjects(queue, entry.getValue());
            }
        }
        return null;
    }

    private static void addObjects(Deque<JsonObject> queue, JsonElement value) {
        if (value.isJsonObject()) {
            queue.add(value.getAsJsonObject());
        } else if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                addObjects(queue, element);
            }
        }
    }

    public String str(String... names) {
        JsonElement value = find(names);
        if (value == null) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            String s = value.getAsString();
            return s.isEmpty() ? null : s;
        }
        return value.toString();
    }

    public Integer integer(String... names) {
        String s = str(names);
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Boolean bool(String... names) {
        String s = str(names);
        return s == null ? null : Boolean.valueOf(s.trim()) || "1".equals(s.trim());
    }

    public JsonObject object(String... names) {
        JsonElement value = find(names);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    public JsonArray array(String... names) {
        JsonElement value = find(names);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    @Override
    public String toString() {
        return op + " " + json;
    }
}
