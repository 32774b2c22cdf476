/*
 * Lists the five ways a card can have been read: chip, stripe, two contactless modes and MIFARE.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * How the card was read.
 */
public enum CardInteractionType {
    EMV,
    MAGNETIC_STRIPE,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK,
    MIFARE
}
