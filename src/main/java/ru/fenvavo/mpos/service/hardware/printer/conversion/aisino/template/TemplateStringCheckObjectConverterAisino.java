/*
 * Converts a string template element by converting its single string span and wrapping the result
 * in the printer library's string object; null input gives null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.StringCheckObject;

public class TemplateStringCheckObjectConverterAisino implements Converter<StringCheckObject, ru.fenvavo.aisinoprinterlib.template.StringCheckObject> {


    @Override
    public ru.fenvavo.aisinoprinterlib.template.StringCheckObject convert(StringCheckObject stringCheckObject) {

        if (stringCheckObject == null) return null;

        // A null span is converted to null and still wrapped.
        return new ru.fenvavo.aisinoprinterlib.template.StringCheckObject(
                new TemplateStringSpanConverterAisino().convert(stringCheckObject.getStringSpan())
        );

    }

}
