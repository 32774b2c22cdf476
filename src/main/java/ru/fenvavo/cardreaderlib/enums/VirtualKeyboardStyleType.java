/*
 * Names the available visual styles for a virtual keyboard.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum VirtualKeyboardStyleType {
    STYLE_TYPE_1,
}
