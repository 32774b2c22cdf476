/*
 * Builds the library's request data for repeating a printed document: the number of the document
 * to repeat, plus stub data.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;

public class PrinterRepeatDataConverterAisino implements Converter<InternalRepeatData, PrinterRepeatData> {
    @Override
    public PrinterRepeatData convert(InternalRepeatData internalRepeatData) {
        // Null input yields null.
        if(internalRepeatData == null){
            return null;
        }
        // Stub data is always set; it is an empty StubData when the source has none.
        return new PrinterRepeatData.Builder()
                .docNumber(internalRepeatData.getDocNumber())
                .stubData(new PrinterStubDataConverterAisino().convert(internalRepeatData.getStubData()))
                .build();
    }
}
