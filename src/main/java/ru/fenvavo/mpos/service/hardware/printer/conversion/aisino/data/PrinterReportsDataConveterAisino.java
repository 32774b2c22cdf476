/*
 * Converts report data for the printer library by combining converted reconciliation data with
 * stub data.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.InternalReconciliationDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReportsData;

public class PrinterReportsDataConveterAisino implements Converter<InternalReportsData, PrinterReportsData> {

    @Override
    public PrinterReportsData convert(InternalReportsData internalReportsData) {
        // Null input yields null.
        if (internalReportsData == null) {
            return null;
        }
        // Reconciliation data goes through the same converter that the reconciliation converter
        // uses. Stub data falls back to an empty StubData, so a report always carries a stub
        // section even when the source has none.
        return new PrinterReportsData.Builder()
                .reconciliationData(new InternalReconciliationDataConverterAisino()
                        .convert(internalReportsData.getReconciliationData()))
                .stubData(new PrinterStubDataConverterAisino().convert(internalReportsData.getStubData()))
                .build();
    }
}
