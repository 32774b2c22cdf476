/*
 * Base for the printer result types, holding the operation's PrintingType, the connected device
 * list and the check information. Each subclass shown here only forwards these values to this
 * constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Содержит набор базовых данные из принтеров
 * printingType - тип операции с принтером
 * deviceList - список подключеных принтеров
 * printerInformationCheck - информация о чеке
 */
public class PrinterBaseData {

    private final PrintingType printingType;

    private final List<String> deviceList;

    private final PrinterInformationCheck printerInformationCheck;

    /**
     * Stores all three references as given, with no null checks or copying, so the deviceList
     * returned by getDeviceList() is the caller's own list object.
     */
    public PrinterBaseData(final PrintingType printingType,
                           final List<String> deviceList,
                           final PrinterInformationCheck printerInformationCheck) {
        this.printingType = printingType;
        this.deviceList = deviceList;
        this.printerInformationCheck = printerInformationCheck;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }
}
