/*
 * Converts a QR template element into the printer library's QR object. The alignment goes through
 * the alignment converter, so a null alignment becomes Left. Size and value are passed as they
 * are.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.QRCodeCheckObject;

public class TemplateQrCheckObjectConverterAisino implements Converter<QRCodeCheckObject, ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject> {


    @Override
    public ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject convert(QRCodeCheckObject qrCodeCheckObject) {

        if (qrCodeCheckObject == null) return null;

        return new ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject(new TemplateAlignConverterAisino()
                .convert(qrCodeCheckObject.getAlignment()), qrCodeCheckObject.getSize(),
                qrCodeCheckObject.getValue());

    }

}
