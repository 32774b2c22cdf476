/*
 * Translates card brand values between the application's CardFormatTypeConv enum and the reader
 * library's CardFormatType enum, with one switch per direction. forward and backward list the same
 * nine brands, so any of them survives a round trip unchanged; for example MIR goes to
 * CardFormatType.MIR and back to CardFormatTypeConv.MIR. Null passes through as null in both
 * directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;

public class CardFormatTypeConverter implements ConverterDuo<CardFormatTypeConv, CardFormatType> {
    @Override
    public CardFormatType forward(CardFormatTypeConv convertingEnum) {
        // Null is returned early because a switch on a null enum reference would throw
        // NullPointerException.
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case AMEX: return CardFormatType.AMEX;
            case MIR: return CardFormatType.MIR;
            case VISA: return CardFormatType.VISA;
            case TCARD: return CardFormatType.TCARD;
            case UZCARD: return CardFormatType.UZCARD;
            case BELCARD: return CardFormatType.BELCARD;
            case MAESTRO: return CardFormatType.MAESTRO;
            case MASTER_CARD: return CardFormatType.MASTER_CARD;
            case CHINA_UNION_PAY: return CardFormatType.CHINA_UNION_PAY;
            // DEFAULT, and any constant not listed above, falls back to the DEFAULT brand rather
            // than failing.
            default: return CardFormatType.DEFAULT;
        }
    }

    @Override
    public CardFormatTypeConv backward(CardFormatType convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case AMEX: return CardFormatTypeConv.AMEX;
            case MIR: return CardFormatTypeConv.MIR;
            case VISA: return CardFormatTypeConv.VISA;
            case TCARD: return CardFormatTypeConv.TCARD;
            case UZCARD: return CardFormatTypeConv.UZCARD;
            case BELCARD: return CardFormatTypeConv.BELCARD;
            case MAESTRO: return CardFormatTypeConv.MAESTRO;
            case MASTER_CARD: return CardFormatTypeConv.MASTER_CARD;
            case CHINA_UNION_PAY: return CardFormatTypeConv.CHINA_UNION_PAY;
            // The same fallback applies in reverse: library brands that are not listed become
            // CardFormatTypeConv.DEFAULT.
            default: return CardFormatTypeConv.DEFAULT;
        }
    }
}
