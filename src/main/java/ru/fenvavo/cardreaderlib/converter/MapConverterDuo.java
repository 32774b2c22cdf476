/*
 * Two-way map-to-map converter base with NullableConverterDuo's null handling.
 */
package ru.fenvavo.cardreaderlib.converter;

import java.util.Map;

public abstract class MapConverterDuo<FromKey, ToKey, FromValue, ToValue> extends NullableConverterDuo<Map<FromKey, FromValue>, Map<ToKey, ToValue>> {
}
