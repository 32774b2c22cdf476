/*
 * Converts an internal repeat request into the library's PrinterRepeatData, copying the document
 * number unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterRepeatData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;

public class PrinterRepeatDataConverterAtol implements Converter<InternalRepeatData, PrinterRepeatData> {
    @Override
    public PrinterRepeatData convert(InternalRepeatData data) {
        // Null input gives null instead of a builder result.
        if (data == null) {
            return null;
        }
        return new PrinterRepeatData.Builder()
                .docNumber(data.getDocNumber())
                .build();
    }
}
