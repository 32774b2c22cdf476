/*
 * Converts the app's ReconciliationData to the Aisino library type, keeping the close-day flag and
 * converting each operation entry.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

public class InternalReconciliationDataConverterAisino implements Converter<ReconciliationData,
        ru.fenvavo.aisinoprinterlib.dto.ReconciliationData> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.ReconciliationData convert(ReconciliationData instance) {
        if (instance == null) {
            return null;
        }
        // The operation list goes through ListConverter.wrap with the per-operation Aisino
        // converter and its convertAll; null input returns null before this runs.
        return new ru.fenvavo.aisinoprinterlib.dto.ReconciliationData(
                ListConverter.wrap(
                        new InternalReconciliationOperationDataConverterAisino())
                        .convertAll(instance.getReconciliationOperationDataList()),
                instance.isCloseDay());
    }

}
