/*
 * Converts the library's CheckKcvData into Aisino's CheckKcvData by copying the KCV and key value
 * and translating both key-type fields through dedicated enum converters.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;

public class AisinoCheckKcvDataConverter
    extends NullableConverter<CheckKcvData, ru.fenvavo.aisino_common.data.CheckKcvData> {
    @Override
    protected ru.fenvavo.aisino_common.data.CheckKcvData convertForward(CheckKcvData data) {
        // keyType must be a session key and masterKeyType a master key. Otherwise the
        // corresponding converter throws IllegalArgumentException.
        return new ru.fenvavo.aisino_common.data.CheckKcvData(
                data.getKcv(),
                new SessionKeyTypeConverter().convert(data.getKeyType()),
                data.getKeyValue(),
                new MasterKeyTypeConverter().convert(data.getMasterKeyType()));
    }
}
