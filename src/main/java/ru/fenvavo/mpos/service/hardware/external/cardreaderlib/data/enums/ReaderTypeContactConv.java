/*
 * Classifies a reader interface as contact, contactless or unknown.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum ReaderTypeContactConv {
    UNKNOWN,
    CONTACT,
    CONTACT_LESS
}
