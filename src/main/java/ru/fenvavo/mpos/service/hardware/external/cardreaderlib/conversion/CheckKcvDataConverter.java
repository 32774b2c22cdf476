/*
 * Builds the library's CheckKcvData from CheckKcvDataConv. It copies the KCV and the key value,
 * and converts both the key type and the master key type with KeyTypeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.KeyTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvDataConv;

public class CheckKcvDataConverter extends NullableConverter<CheckKcvDataConv, CheckKcvData> {

    @Override
    protected CheckKcvData convertForward(CheckKcvDataConv from) {
        return new CheckKcvData(from.getKcv(),
                new KeyTypeConverter().convert(from.getKeyType()),
                from.getKeyValue(),
                new KeyTypeConverter().convert(from.getMasterKeyType()));
    }
}
