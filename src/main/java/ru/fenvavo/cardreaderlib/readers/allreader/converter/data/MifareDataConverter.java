/*
 * Turns an Aisino MifareData command result into the library's MifareData.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class MifareDataConverter extends NullableConverter<MifareData, ru.fenvavo.cardreaderlib.data.MifareData> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.MifareData convertForward(MifareData data) {
        // Only the card UID is copied across.
        return new ru.fenvavo.cardreaderlib.data.MifareData(data.getCardUid());
    }
}
