/*
 * Extends PrinterBaseData with whether the printer has a fiscal module and the tax systems
 * reported for it. The base fields come from the super call.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

public class FiscalModuleStatusData extends PrinterBaseData{

    /**
     * Имеется ли в принтере фискальный модуль
     */
    private boolean fiscalModuleAvailable;

    /**
     * Список налоговых режимов
     */
    private List<TaxSystem> taxSystemsList;

    public FiscalModuleStatusData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck,

            final boolean fiscalModuleAvailable,

            final List<TaxSystem> taxSystemsList) {

        super(printingType, deviceList, printerInformationCheck);

        // Both extra fields are non-final but have no setters, so they keep the constructor
        // values. The list is stored by reference, so later changes to the caller's list show
        // through getTaxSystemsList().
        this.fiscalModuleAvailable = fiscalModuleAvailable;

        this.taxSystemsList = taxSystemsList;
    }

    public boolean isFiscalModuleAvailable() {
        return fiscalModuleAvailable;
    }

    public List<TaxSystem> getTaxSystemsList() {
        return taxSystemsList;
    }
}
