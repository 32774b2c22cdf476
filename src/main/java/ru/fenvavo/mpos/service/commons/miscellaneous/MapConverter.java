/*
 * Null-safe base for converters that turn one whole map into another.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

import java.util.Map;

public abstract class MapConverter<FromKey, ToKey, FromValue, ToValue> extends
        NullableConverter<Map<FromKey, FromValue>, Map<ToKey, ToValue>> {
}
