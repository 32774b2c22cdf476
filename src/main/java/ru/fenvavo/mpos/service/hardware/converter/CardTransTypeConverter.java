/*
 * Maps the card reader's entry-method enum to the text label used elsewhere in the service. Null
 * gives null, and every constant outside the three named cases falls through to "MANUAL", so a new
 * enum constant counts as manual entry unless it gets its own case.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeConverter implements Converter<CardTransTypeConv, String> {

    @Override
    public String convert(CardTransTypeConv cardTransTypeConv) {
        if (cardTransTypeConv == null) {
            return null;
        }

        switch (cardTransTypeConv) {
            case MAGNETIC_STRIPE:
                return "MAGNETIC";
            case CONTACT_EMV:
                return "CHIP";
            case CONTACTLESS_EMV:
                return "NFC";
            default:
                return "MANUAL";
        }
    }
}
