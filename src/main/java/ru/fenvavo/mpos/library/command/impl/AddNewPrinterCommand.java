/*
 * Starts adding a printer: execute hands the service dispatcher the receipt-printing handler
 * together with the printer series model read from the shared process data holder.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

/**
 * Command implementation to start adding new printer
 *
 * @see ServiceDispatcher
 */
public class AddNewPrinterCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public AddNewPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // The model is read when the command runs, not when it is built, so it has to be stored in
        // the holder before execution; whatever value is there at that moment is passed on.
        serviceDispatcher.addPrinter(handler, processDataHolder.getPrinterSeriesModel());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Matches printing callback handlers; null or other types give false.
        return handler instanceof PrintingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
