package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Service-side copy of the reader library's CardTransType: how the card was presented.
 */
public enum CardTransTypeConv {
    UNKNOWN,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MAGNETIC_STRIPE,
    MIFARE
}
