/*
 * Maps the template text style enum onto the printer library's text style. Normal is the result
 * for null and for any constant not listed.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.TextStyle;

public class TemplateTextStyleConverterAisino implements Converter<TextStyle, ru.fenvavo.aisinoprinterlib.template.TextStyle> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.TextStyle convert(TextStyle style) {

        // Null is treated as plain text so a span with no style still prints; the string span
        // converter passes the span's style here without checking it.
        if (style == null) return ru.fenvavo.aisinoprinterlib.template.TextStyle.Normal;

        switch (style) {
            case Normal:
                return ru.fenvavo.aisinoprinterlib.template.TextStyle.Normal;
            case Italic:
                return ru.fenvavo.aisinoprinterlib.template.TextStyle.Italic;
            case ItalicBold:
                return ru.fenvavo.aisinoprinterlib.template.TextStyle.ItalicBold;
            case Bold:
                return ru.fenvavo.aisinoprinterlib.template.TextStyle.Bold;
            default:
                return ru.fenvavo.aisinoprinterlib.template.TextStyle.Normal;
        }

    }

}
