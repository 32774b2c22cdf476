/*
 * Kinds of printable item; the item subclasses return one of these from getType.
 */
package ru.fenvavo.aisinoprinterlib.template;

public enum PrintedCheckObject {
    Barcode, QRCode, String, Image
}
