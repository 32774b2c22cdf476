/*
 * Maps the card reader's transaction type to the Aisino InteractionType, which describes how the
 * card was read.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.InteractionType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class InteractionTypeConverterAisino
        implements Converter<CardTransTypeConv, InteractionType> {

    @Override
    public InteractionType convert(CardTransTypeConv instance) {
        if (instance == null) {
            return null;
        }
        switch (instance) {
            case CONTACT_EMV: {
                return InteractionType.Contact;
            }
            // Contactless track and contactless EMV both collapse to Contactless.
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV: {
                return InteractionType.Contactless;
            }
            case MAGNETIC_STRIPE: {
                return InteractionType.MagneticStripe;
            }
            // Any other transaction type yields null, as null input does, so callers must allow
            // for a missing interaction type.
            default: {
                return null;
            }
        }
    }

}
