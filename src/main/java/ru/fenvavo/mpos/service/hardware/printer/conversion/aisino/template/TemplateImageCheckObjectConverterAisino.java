/*
 * Wraps an image template element's bitmap in the printer library's image object. The bitmap is
 * passed through without conversion, and null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.ImageCheckObject;

public class TemplateImageCheckObjectConverterAisino implements Converter<ImageCheckObject, ru.fenvavo.aisinoprinterlib.template.ImageCheckObject> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.ImageCheckObject convert(ImageCheckObject imageCheckObject) {

        if (imageCheckObject == null) return null;

        return new ru.fenvavo.aisinoprinterlib.template.ImageCheckObject(imageCheckObject.getBitmap());

    }

}
