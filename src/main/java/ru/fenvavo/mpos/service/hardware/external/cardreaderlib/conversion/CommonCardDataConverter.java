/*
 * Converts only four card fields between CommonCardData and CommonCardDataConv: number, last four
 * digits, holder and expiry date. forward builds a CardData and backward a CardDataConv, each
 * returned under its common type, so every other field stays unset. Null in either direction gives
 * null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;

public class CommonCardDataConverter implements ConverterDuo<CommonCardDataConv, CommonCardData> {

    @Override
    public CommonCardData forward(CommonCardDataConv from) {
        CardData cardData = null;
        if (from != null) {
            cardData = new CardData();
            cardData.setCardNumber(from.getCardNumber());
            cardData.setLast4DigitsCardNumber(from.getLast4DigitsCardNumber());
            cardData.setCardHolder(from.getCardHolder());
            cardData.setCardExpireDate(from.getCardExpireDate());
        }
        // Returned as CommonCardData, although the object is a full CardData with only the four
        // fields filled.
        return cardData;
    }

    @Override
    public CommonCardDataConv backward(CommonCardData from) {
        CommonCardDataConv cardDataConv = null;
        if (from != null) {
            // The object created is a CardDataConv, though only the four common fields are set on
            // it.
            cardDataConv = new CardDataConv();
            cardDataConv.setCardNumber(from.getCardNumber());
            cardDataConv.setLast4DigitsCardNumber(from.getLast4DigitsCardNumber());
            cardDataConv.setCardHolder(from.getCardHolder());
            cardDataConv.setCardExpireDate(from.getCardExpireDate());
        }
        return cardDataConv;
    }
}
