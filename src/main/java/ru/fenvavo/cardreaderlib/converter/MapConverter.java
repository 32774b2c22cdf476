/*
 * One-way map-to-map converter base with NullableConverter's null handling.
 */
package ru.fenvavo.cardreaderlib.converter;

import java.util.Map;

public abstract class MapConverter<FromKey, ToKey, FromValue, ToValue> extends NullableConverter<Map<FromKey, FromValue>, Map<ToKey, ToValue>> {
}
