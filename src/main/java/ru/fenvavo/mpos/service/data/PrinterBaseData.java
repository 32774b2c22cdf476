/*
 * Adds a printer device list and printer information to the result code inherited from BaseData;
 * FiscalStatusData builds on it with fiscal module data. All values are set once in the
 * constructor and returned as given.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * Статус принтера
 */
public class PrinterBaseData extends BaseData {
    /**
     * Список принтеров
     */
    private final List<String> deviceList;
    /**
     * Информация о принтере
     */
    private final PrinterInformationCheck printerInformationCheck;

    public PrinterBaseData(String resultCode, List<String> deviceList, PrinterInformationCheck printerInformationCheck) {
        // Passes the result code to BaseData, which keeps it for getResultCode().
        super(resultCode);
        this.deviceList = deviceList;
        this.printerInformationCheck = printerInformationCheck;
    }

    /**
     * Список принтеров
     *
     * @return список
     */
    public List<String> getDeviceList() {
        return deviceList;
    }

    /**
     * Информация о принтере
     *
     * @return полученная информация
     */
    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }
}
