/*
 * Names the two colour styles available for the keyboard.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum KeyboardStyleConv {
    RED_WHITE, GREY_RED
}
