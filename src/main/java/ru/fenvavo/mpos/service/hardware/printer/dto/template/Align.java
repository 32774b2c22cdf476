/*
 * Horizontal placement choices used by barcode, QR code and text elements.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public enum Align {
    Left,
    Center,
    Right
}
