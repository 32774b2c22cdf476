/*
 * Copies a barcode template element into the printer library's barcode object. Only the alignment
 * is converted; height, width, text visibility and the barcode value pass through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.BarcodeCheckObject;

public class TemplateBarcodeCheckObjectConverterAisino implements Converter<BarcodeCheckObject, ru.fenvavo.aisinoprinterlib.template.BarcodeCheckObject> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.BarcodeCheckObject convert(BarcodeCheckObject barcodeCheckObject) {

        // A null element yields null rather than an object, and the full template converter then
        // appends that null to its builder.
        if (barcodeCheckObject == null) return null;

        return new ru.fenvavo.aisinoprinterlib.template.BarcodeCheckObject(
                new TemplateAlignConverterAisino().convert(barcodeCheckObject.getAlignment()),
                barcodeCheckObject.getHeight(),
                barcodeCheckObject.getWidth(),
                barcodeCheckObject.isShowText(),
                barcodeCheckObject.getBarcode()
        );

    }

}
