/*
 * Base for null-passing converters whose two sides are maps, each with its own key and value
 * types.
 */
package ru.fenvavo.cardreaderlib;

import java.util.Map;

public abstract class MapConverter<FromKey, ToKey, FromValue, ToValue> extends NullableConverter<Map<FromKey, FromValue>, Map<ToKey, ToValue>> {
}
