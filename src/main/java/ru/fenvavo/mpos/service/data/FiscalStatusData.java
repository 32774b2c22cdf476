package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * Информация о статусе фискализации
 */
public class FiscalStatusData extends PrinterBaseData {
    /**
     * Доступен фискальный модуль
     */
    private final boolean fiscalModuleAvailable;

    /**
     * Список доступных налоговых систем
     */
    private final List<TaxSystem> taxSystemsList;

    /**
     * The tax system list is stored as given, with no copy or null check.
     */
    public FiscalStatusData(String resultCode, List<String> deviceList, PrinterInformationCheck printerInformationCheck, boolean fiscalModuleAvailable, List<TaxSystem> taxSystemsList) {
        super(resultCode, deviceList, printerInformationCheck);
        this.fiscalModuleAvailable = fiscalModuleAvailable;
        this.taxSystemsList = taxSystemsList;
    }

    /**
     * Доступен фискальный модуль
     *
     * @return {@code true} - доступен
     */
    public boolean isFiscalModuleAvailable() {
        // This is a plain immutable flag from the constructor.
        return fiscalModuleAvailable;
    }

    /**
     * Список доступных налоговых систем
     *
     * @return список налоговых систем
     */
    public List<TaxSystem> getTaxSystemsList() {
        return taxSystemsList;
    }
}
