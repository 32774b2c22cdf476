/*
 * Carries a Mifare card UID between the service-side MifareDataConv and the library's MifareData
 * in both directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MifareData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;

public class MifareDataConverter extends NullableConverterDuo<MifareDataConv, MifareData> {

    @Override
    protected MifareData convertForward(MifareDataConv tagMifareData) {
        // The card UID is the only value copied in either direction.
        return new MifareData(tagMifareData.getCardUid());
    }

    @Override
    protected MifareDataConv convertBackward(MifareData mifareData) {
        return new MifareDataConv(mifareData.getCardUid());
    }

}
