/*
 * How the card was presented, as a constant. getCode turns it into server text through
 * CardTransTypeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;

/**
 * Service-side copy of the reader library's CardTransType: how the card was presented.
 */
public enum CardTransTypeConv {
    /**
     * Six constants map onto the converter's output strings.
     */
    UNKNOWN,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MAGNETIC_STRIPE,
    MIFARE;

    /**
     * The card method as the processing server receives it, the same text the JSON serializer
     * writes (CardTransTypeConverter): "CHIP", "NFC", "MAGNETIC" or "MANUAL".
     */
    public String getCode() {
        // Builds a new converter on every call, so the code depends entirely on
        // CardTransTypeConverter.convert.
        return new CardTransTypeConverter().convert(this);
    }
}
