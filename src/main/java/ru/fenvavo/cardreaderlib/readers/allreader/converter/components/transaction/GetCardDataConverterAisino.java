/*
 * Returns a freshly built GetCardData with no fields set; the input argument is ignored, so every
 * call gives the same content.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class GetCardDataConverterAisino extends NullableConverter<Object, GetCardData> {

    @Override
    public GetCardData convertForward(Object transactionComponents) {
        return new GetCardData.Builder().build();
    }

}
