/*
 * Converts an internal reconciliation record into the library's PrinterReconciliationData by
 * passing its nested reconciliation payload to InternalReconciliationDataConverterAtol and
 * wrapping the result in the builder.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data;

import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterReconciliationData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.InternalReconciliationDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;

public class PrinterReconciliationDataConverterAtol implements Converter<InternalReconciliationData, PrinterReconciliationData> {
    @Override
    public PrinterReconciliationData convert(InternalReconciliationData data) {
        // Only a null record returns null here; a non-null record with a null payload still
        // reaches the nested converter.
        if (data == null) {
            return null;
        }
        return new PrinterReconciliationData.Builder()
                .reconciliationData(new InternalReconciliationDataConverterAtol().convert(data.getReconciliationData()))
                .build();
    }
}
