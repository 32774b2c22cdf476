/*
 * Converts a reconciliation report for the printer library, turning each operation with
 * InternalReconciliationOperationDataConverterAtol through ListConverter and passing the close-day
 * flag unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

public class InternalReconciliationDataConverterAtol implements Converter<ReconciliationData, m4bank.ru.fiscalprinterlibrary.dto.ReconciliationData> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.ReconciliationData convert(ReconciliationData src) {
        // A null report gives null, so the list converter and isCloseDay are never reached.
        if (src == null) return null;

        return new m4bank.ru.fiscalprinterlibrary.dto.ReconciliationData(
                ListConverter.wrap(
                        new InternalReconciliationOperationDataConverterAtol()
                ).convertAll(src.getReconciliationOperationDataList()),
                src.isCloseDay()
        );
    }
}
