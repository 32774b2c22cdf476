/*
 * Profile categories that getUsedContactlessProfile assigns from the first byte of tag data.
 */
package ru.fenvavo.cardreaderlib.readers.roam.df6f;

public enum ContactlessProfile {
    OTHER,
    MAGNETIC,
    CHIP,
}
