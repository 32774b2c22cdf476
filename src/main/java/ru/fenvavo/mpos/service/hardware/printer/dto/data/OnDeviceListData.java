/*
 * Adds nothing to PrinterBaseData. It types the data received with the list of connected printers,
 * whose entries arrive in deviceList.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * При получении списка подключенных принтеров
 */
public class OnDeviceListData extends PrinterBaseData {

    public OnDeviceListData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
