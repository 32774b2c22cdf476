/*
 * Reports the end of a printing job to the service dispatcher, which answers through the given
 * handler. Six values from the shared process data holder go into one PrintingCheckDto:
 * transaction number, operational day number, transaction amount, printer information check,
 * printing type and printer serial number.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingCheckCompleteCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingCheckCompleteCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // Every value is read at execute time, so the DTO reflects what earlier steps have stored
        // in the holder, such as the printing type used by the print command. The holder values
        // are boxed, and canBeExecuted checks none of them, so any may be null when sent.
        Integer transactionNumber = processDataHolder.getTransactionNumber();
        Integer operationalDayNumber = processDataHolder.getOperationalDayNumber();
        Long transactionAmount = processDataHolder.getTransactionAmount();
        PrintingType printingType = processDataHolder.getPrintingType();
        String printerSerialNumber = processDataHolder.getPrinterSerialNumber();
        PrinterInformationCheck printerInformationCheck = processDataHolder.getPrinterInformationCheck();
        // The DTO's first two constructor arguments are always null here. Only the last six carry
        // holder data.
        serviceDispatcher.completePrinting(
                new PrintingCheckDto(
                        null,
                        null,
                        transactionNumber,
                        operationalDayNumber,
                        transactionAmount,
                        printerInformationCheck,
                        printingType,
                        printerSerialNumber
                ),
                handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
