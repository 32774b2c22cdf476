/*
 * UNKNOWN is what the D200 and ICMP entry-mode converters return for a null or unmatched value.
 */
package ru.fenvavo.cardreaderlib.enums;

/**
 * How the card was presented: chip, contactless chip, contactless track, magnetic stripe or a
 * Mifare card.
 */
public enum CardTransType {
    UNKNOWN,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MAGNETIC_STRIPE,
    MIFARE
}
