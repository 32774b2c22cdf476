/*
 * Two keyboard colour styles; the constants carry no data or behaviour.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum KeyboardStyle {
    RED_WHITE(),
    GREY_RED()
}
