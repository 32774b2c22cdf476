/*
 * Translates the template alignment enum into the printer library's alignment; the barcode, QR and
 * string span converters all use it.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.Align;

public class TemplateAlignConverterAisino implements Converter<Align, ru.fenvavo.aisinoprinterlib.template.Align> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.Align convert(Align e) {

        // Null maps to Left, the same fallback the default branch uses, so this method never
        // returns null and a missing alignment prints left-aligned.
        if (e == null) return ru.fenvavo.aisinoprinterlib.template.Align.Left;

        switch (e) {
            case Left:
                return ru.fenvavo.aisinoprinterlib.template.Align.Left;
            case Right:
                return ru.fenvavo.aisinoprinterlib.template.Align.Right;
            case Center:
                return ru.fenvavo.aisinoprinterlib.template.Align.Center;
            default:
                return ru.fenvavo.aisinoprinterlib.template.Align.Left;
        }

    }

}
