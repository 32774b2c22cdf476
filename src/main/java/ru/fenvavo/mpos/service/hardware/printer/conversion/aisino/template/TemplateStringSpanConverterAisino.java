/*
 * Rebuilds a styled text span with the printer library's span builder, starting from the text.
 * Style and alignment go through their own converters, so unset values become Normal and Left.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.StringSpan;

public class TemplateStringSpanConverterAisino implements Converter<StringSpan, ru.fenvavo.aisinoprinterlib.template.string.StringSpan> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.string.StringSpan convert(StringSpan stringSpan) {

        if (stringSpan == null) return null;

        // Gray level, font size, inversion, left margin and line height are copied unchanged, so
        // their valid ranges are whatever the library builder accepts.
        return new ru.fenvavo.aisinoprinterlib.template.string.StringSpan.Builder(stringSpan.getText())
                .textStyle(new TemplateTextStyleConverterAisino().convert(stringSpan.getTextStyle()))
                .alignment(new TemplateAlignConverterAisino().convert(stringSpan.getAlignment()))
                .graylevel(stringSpan.getGrayLevel())
                .fontSize(stringSpan.getFontSize())
                .isInvert(stringSpan.isInvert())
                .leftMargin(stringSpan.getLeftMargin())
                .lineHeight(stringSpan.getLineHeight())
                .build();

    }

}
