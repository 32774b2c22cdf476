/*
 * Text style options for a StringSpan, where Normal is the default.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public enum TextStyle {
  Normal,
  Bold,
  Italic,
  ItalicBold;
}
