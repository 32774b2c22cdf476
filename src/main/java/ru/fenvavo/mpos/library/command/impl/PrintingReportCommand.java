/*
 * Prints one of four reports (X, Z, check or shift) by mapping the printing type cached in the
 * shared process data holder to the matching dispatcher method, which reports to the given
 * handler. canBeExecuted checks only that the handler is a PrintingCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

public class PrintingReportCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // A switch on a null printing type throws NullPointerException. Any type other than the
        // four listed makes execute return without calling the dispatcher, so the handler receives
        // nothing.
        switch (processDataHolder.getPrintingType()) {
            case X_REPORT:
                serviceDispatcher.printReportX(handler);
                break;
            case Z_REPORT:
                serviceDispatcher.printReportZ(handler);
                break;
            case CHECK_REPORT:
                serviceDispatcher.printReportCheck(handler);
                break;
            case SHIFT_REPORT:
                serviceDispatcher.printReportShift(handler);
                break;
        }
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
