/*
 * Dispatches a generic template element to the converter for its concrete kind. The kind comes
 * from the element's declared type, not from instanceof. Each branch casts the element to the
 * matching subclass, so the type field and the runtime class must agree or the cast throws
 * ClassCastException.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import io.reactivex.annotations.NonNull;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.BarcodeCheckObject;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.BaseCheckObject;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.ImageCheckObject;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.QRCodeCheckObject;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.StringCheckObject;

public class TemplateBaseCheckObjectConverterAisino implements Converter<BaseCheckObject, ru.fenvavo.aisinoprinterlib.template.BaseCheckObject> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.BaseCheckObject convert(@NonNull BaseCheckObject baseCheckObject) {

        // A null from getType() makes this switch throw NullPointerException; a type with no case
        // falls through to the null return below.
        switch (baseCheckObject.getType()) {
            case Barcode:
                return new TemplateBarcodeCheckObjectConverterAisino().convert((BarcodeCheckObject) baseCheckObject);
            case Image:
                return new TemplateImageCheckObjectConverterAisino().convert((ImageCheckObject) baseCheckObject);
            case String:
                return new TemplateStringCheckObjectConverterAisino().convert((StringCheckObject) baseCheckObject);
            case QRCode:
                return new TemplateQrCheckObjectConverterAisino().convert((QRCodeCheckObject) baseCheckObject);
        }

        // This null is appended to the library builder as it is by the full template converter.
        return null;

    }

}
