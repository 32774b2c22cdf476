/*
 * Maps the template element-kind enum onto the printer library's equivalent, one to one for
 * String, Image, QRCode and Barcode.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.PrintedCheckObject;

public class TemplatePrintedObjectConverterAisino implements Converter<PrintedCheckObject, ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject> {


    @Override
    public ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject convert(PrintedCheckObject printedCheckObject) {

        // Unlike the alignment and text style converters, this converter replaces null with no
        // default; it returns null.
        if (printedCheckObject == null) return null;

        switch (printedCheckObject) {
            case String:
                return ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject.String;
            case Image:
                return ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject.Image;
            case QRCode:
                return ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject.QRCode;
            case Barcode:
                return ru.fenvavo.aisinoprinterlib.template.PrintedCheckObject.Barcode;
        }

        // Reached only for a constant that has no case above.
        return null;

    }

}
