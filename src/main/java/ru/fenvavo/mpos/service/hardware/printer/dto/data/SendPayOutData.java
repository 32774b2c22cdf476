/*
 * Adds nothing to PrinterBaseData. It types the printer data returned for a one-time payout and
 * forwards all three arguments to the base constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Данные из принтера при "разовой выплате"
 */
public class SendPayOutData extends PrinterBaseData {

    public SendPayOutData(

            final PrintingType printingType,

            final List<String> deviceList,

            final PrinterInformationCheck printerInformationCheck) {
        super(printingType, deviceList, printerInformationCheck);
    }
}
