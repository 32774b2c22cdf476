/*
 * Supplies custom Gson deserializers chosen by target class: operation codes become
 * ExtAppTypeOperation values and textual flags become Boolean. JsonManager registers both.
 */
package ru.fenvavo.mpos.service.externalapplication.json;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;

public class CustomMatcherJson {

    /**
     * Returns null for any class other than ExtAppTypeOperation and Boolean, so those classes get
     * no custom adapter.
     */
    public JsonDeserializer matchDeserializer(Class className) {
        if (className.equals(ExtAppTypeOperation.class)) {
            // Unrecognized codes resolve to UNKNOWN rather than making deserialization fail.
            return (json, typeOfT, context) -> ExtAppTypeOperation.getByCode(json.getAsString());
        }
        else if (className.equals(Boolean.class)) {
            // "1" and "true" map to true, any other value to false
            return (json, typeOfT, context) -> {
                Boolean isEcom = false;
                if (json == null || json.getAsString().equals("0") || json.getAsString().equals("false")) {
                    isEcom = false;
                }
                else if (json.getAsString().equals("1") || json.getAsString().equals("true")) {
                    isEcom = true;
                }
                return isEcom;
            };
        }
        return null;
    }

    /**
     * Returns null for every class, so no custom serializer is produced.
     */
    public JsonSerializer matchSerializer(Class className) {
        return null;
    }
}
