/*
 * Names the way a card was read as a string. MIFARE is answered here by its enum name; every other
 * value is passed to CardTransTypeConverter.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * How the reader read the card, as the card method name the server uses (MAGNETIC, CHIP, NFC,
 * MANUAL); a MIFARE card is named MIFARE. Null stays null.
 */
public class CardTransactionTypeConverter implements Converter<CardTransTypeConv, String> {

    @Override
    public String convert(CardTransTypeConv cardTransType) {
        // Comparing with == works for null too, so a null input is not caught here and goes on to
        // CardTransTypeConverter.
        if (cardTransType == CardTransTypeConv.MIFARE) {
            return CardTransTypeConv.MIFARE.name();
        }
        return new CardTransTypeConverter().convert(cardTransType);
    }
}
