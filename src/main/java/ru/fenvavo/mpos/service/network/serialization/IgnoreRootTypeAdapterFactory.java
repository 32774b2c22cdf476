/*
 * Lets Gson write objects whose class or a superclass declares an IgnoreRoot field. create returns
 * an adapter only for such types, and that adapter's write builds a JsonObject by reflection in
 * toTree, walking from the runtime class up to Object. toTree asks the same Gson for each field's
 * tree, so a nested holder of IgnoreRoot fields passes through this factory again. Reading is
 * handed to the adapter Gson would use without this factory.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Writes objects of classes that hold {@link IgnoreRoot} fields: every field under its
 * SerializedName (or field name), and the members of an IgnoreRoot field's object merged into the
 * holding object. Null values are left out. Reading is Gson's own.
 */
class IgnoreRootTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson to try the next factory, so types without an IgnoreRoot field
        // keep their usual adapter.
        if (!hasIgnoreRootField(rawType)) {
            return null;
        }
        // getDelegateAdapter skips this factory, so reading does not come back into it and
        // recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The tree is built from the value's runtime class, not from T, so the fields of a
                // subclass are written too.
                Streams.write(toTree(gson, value), out);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return delegate.read(in);
            }
        };
    }

    private static JsonObject toTree(Gson gson, Object value) {
        JsonObject result = new JsonObject();
        // Walks from the subclass up, and keys already present are never replaced. If a child and
        // its parent both declare a field written as "id", the child's value is kept.
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A synthetic field, such as the outer-instance reference of an inner class, is
                // not data and would otherwise be written.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Needed to read private fields. Without it, field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (fieldValue == null) {
                    continue;
                }
                // a plain field type is written as the value's own class (its subclass fields
                // too); a generic one (List<T>...) as declared
                Type declared = field.getGenericType();
                // A constant with its own body is an anonymous subclass of the enum, so
                // getDeclaringClass gives the enum type itself. This lets a serializer registered
                // for that enum apply.
                Class<?> runtime = fieldValue instanceof Enum ? ((Enum<?>) fieldValue).getDeclaringClass() : fieldValue.getClass();
                // A field declared as a plain Class is written as its runtime class. For example,
                // a field declared as a parent type holding a child writes the child's fields. A
                // parameterized type such as List<Catalog> keeps its declared element type.
                JsonElement element = gson.toJsonTree(fieldValue, declared instanceof Class ? runtime : declared);
                // Flattening happens only when the tree is an object. An annotated field that
                // yields a string or an array falls through to the else branch and is written
                // under its own key.
                if (field.isAnnotationPresent(IgnoreRoot.class) && element.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                        if (!result.has(entry.getKey())) {
                            result.add(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    String key = name != null ? name.value() : field.getName();
                    // the subclass's own field wins over a parent's field under the same key
                    if (!result.has(key) && !element.isJsonNull()) {
                        result.add(key, element);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Types from the java. and android. packages, along with primitives, arrays and enums, are
     * never given this adapter. The scan covers superclasses too and stops at the first annotated
     * field.
     */
    private static boolean hasIgnoreRootField(Class<?> type) {
        if (type == null || type.isPrimitive() || type.isArray() || type.isEnum()
                || type.getName().startsWith("java.") || type.getName().startsWith("android.")) {
            return false;
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(IgnoreRoot.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
