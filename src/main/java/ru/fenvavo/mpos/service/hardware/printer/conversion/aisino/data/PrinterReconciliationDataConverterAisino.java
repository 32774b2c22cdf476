/*
 * Wraps reconciliation data for the printer library. The inner reconciliation data is converted
 * through InternalReconciliationDataConverterAisino, which the reports converter also uses.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReconciliationData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalReconciliationDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;

public class PrinterReconciliationDataConverterAisino implements Converter<InternalReconciliationData,PrinterReconciliationData> {
    @Override
    public PrinterReconciliationData convert(InternalReconciliationData internalReconciliationData) {
        // Null input yields null.
        if(internalReconciliationData == null){
            return null;
        }
        // Unlike the reports converter, this one sets no stub data, so the result carries only the
        // reconciliation section.
        return new PrinterReconciliationData.Builder()
                .reconciliationData(new InternalReconciliationDataConverterAisino()
                        .convert(internalReconciliationData.getReconciliationData()))
                .build();
    }
}
