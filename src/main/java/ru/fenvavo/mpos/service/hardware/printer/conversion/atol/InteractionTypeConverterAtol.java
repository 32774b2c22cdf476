/*
 * Maps the card reader's transaction type onto the fiscal printer library's interaction type,
 * merging both contactless variants into Contactless.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.InteractionType;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class InteractionTypeConverterAtol implements Converter<CardTransTypeConv, InteractionType> {

    @Override
    public InteractionType convert(CardTransTypeConv cardTransTypeConv) {
        if (cardTransTypeConv == null) return null;
        switch (cardTransTypeConv) {
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                return InteractionType.Contactless;
            case MAGNETIC_STRIPE:
                return InteractionType.MagneticStripe;
            case CONTACT_EMV:
                return InteractionType.Contact;
        }
        // Null input and any card type without a case give null.
        return null;
    }

}
