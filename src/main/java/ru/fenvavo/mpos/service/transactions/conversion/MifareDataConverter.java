/*
 * Turns the reader's MifareDataConv into the app's MifareData, carrying over only the card UID.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.transactions.data.MifareData;

/**
 * The MIFARE card data the reader read, for the user: its UID.
 */
public class MifareDataConverter extends NullableConverter<MifareDataConv, MifareData> {

    @Override
    protected MifareData convertForward(MifareDataConv mifareDataConv) {
        // The argument is used without a null check, so it must be non-null.
        return new MifareData(mifareDataConv.getCardUid());
    }
}
