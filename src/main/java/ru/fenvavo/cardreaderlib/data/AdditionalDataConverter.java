/*
 * Converts this package's AdditionalData into the aisino_a90lib keyboard AdditionalData by passing
 * the same style map to that library's Builder; null input returns null.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.converter.Converter;

public class AdditionalDataConverter implements Converter<AdditionalData, ru.fenvavo.aisino_a90lib.keyboard.AdditionalData> {

    @Override
    public ru.fenvavo.aisino_a90lib.keyboard.AdditionalData convert(AdditionalData additionalData) {
        return additionalData != null
                ? new ru.fenvavo.aisino_a90lib.keyboard.AdditionalData.Builder(additionalData.getVirtualKeyboardStyle()).build()
                : null;
    }
}
