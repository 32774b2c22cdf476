/*
 * Element kinds, one of which each BaseCheckObject subclass returns from getType().
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public enum PrintedCheckObject {
  Barcode,
  QRCode,
  String,
  Image
}
