/*
 * Declares the single virtual keyboard style type.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum VirtualKeyboardStyleTypeConv{
    STYLE_TYPE_1;

}
