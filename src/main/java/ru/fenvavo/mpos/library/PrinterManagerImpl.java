/*
 * Turns printing requests into commands on the shared CommandQueue and runs the next queued
 * command through executeCommand from AbstractManager. Most print methods store their inputs on
 * the shared ProcessDataHolder and go through printReceiptCheck. That method either starts a new
 * queue with a print-check command or, if commands are already queued, inserts one at the current
 * position and reuses the callback handler already registered. Slip printing keeps state in the
 * holder across calls: the first slip call stores the slip type and a new-check flag, and each
 * next-slip call reads the stored number and type to build the following state. Public methods
 * call commonInit() before touching shared state; repeatExecutionLastCommand calls it only when
 * the queue has commands.
 */
package ru.fenvavo.mpos.library;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.FiscalModuleHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PrintCheckHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.XReportTransactionsListHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInternalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

public class PrinterManagerImpl extends AbstractManager implements PrinterManager {

    public PrinterManagerImpl(@NotNull final M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                       @NotNull final Invoker invoker,
                       @NotNull final ServiceDispatcher serviceDispatcher,
                       @NotNull final CommandQueue commandQueue,
                       @NotNull final ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public void printRepeatedTransactionCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                              @NotNull ExternalRepeatData externalData,
                                              @NotNull PrinterInformationCheck printerInformationCheck) {
        commonInit();
        // Stored before printReceiptCheck so that the print command can read it from the holder.
        processDataHolder.setPrinterInformationCheck(printerInformationCheck);
        printReceiptCheck(callbackHandler, PrintingType.REPEAT_TRANSACTION, externalData);
    }

    @Override
    public void printLastFormedButNotPrintedFiscalCheck(@NotNull PrintingCallbackHandler callbackHandler) {
        commonInit();
        // Null input data: printReceiptCheck stores null as the printer input, and only the
        // printing type chooses which stored check is reprinted.
        printReceiptCheck(callbackHandler, PrintingType.REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL, null);
    }

    @Override
    public void printRepeatedLastSuccessfulFiscalCheck(@NotNull PrintingCallbackHandler callbackHandler) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.REPEAT_LAST_FISCAL, null);
    }

    @Override
    public void printFiscalTransactionCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                            @NotNull ExternalFiscalData externalData) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.FISCAL_TRANSACTION, externalData);
    }

    @Override
    public void printReconciliationReportFull(@NotNull PrintingCallbackHandler callbackHandler,
                                              @NotNull ExternalReconciliationData externalData) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.RECONCILIATION_FULL_REPORT, externalData);
    }

    @Override
    public void printReconciliationReportShort(@NotNull PrintingCallbackHandler callbackHandler,
                                               @NotNull ExternalReconciliationData externalData) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.RECONCILIATION_SHORT_REPORT, externalData);
    }

    @Override
    public void printFirstSlipTransactionCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                               @NotNull ExternalSlipData externalData,
                                               @NotNull SlipType slipType
    ) {
        commonInit();
        // Replaces any earlier slip state, so calling this again restarts the sequence. Only the
        // slip type and newCheck=true are set; the slip number is left to the builder.
        processDataHolder.setFiscalPrinterInternalData(
                new FiscalPrinterInternalData.Builder()
                        .slipType(slipType)
                        .newCheck(true)
                        .build()
        );
        printReceiptCheck(callbackHandler, PrintingType.SLIP_REPORT, externalData);
    }

    @Override
    public void printNextSlipTransactionCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                              @NotNull ExternalSlipData externalData
    ) {
        commonInit();
        // printNextSlipTransactionCheck depends on state from printFirstSlipTransactionCheck or an
        // earlier next-slip call. Without it the error goes to the handler already registered, not
        // to the callbackHandler argument, which is ignored on this path.
        if (processDataHolder.getFiscalPrinterInternalData() != null) {
            // Example: a stored slip number of 2 gives 3 for this slip. The slip type is carried
            // over unchanged, and newCheck is not set here, unlike on the first slip.
            final int slipNumber = processDataHolder.getFiscalPrinterInternalData().getSlipNumber() + 1;
            final SlipType slipType = processDataHolder.getFiscalPrinterInternalData().getSlipType();
            processDataHolder.setFiscalPrinterInternalData(
                    new FiscalPrinterInternalData.Builder()
                            .slipNumber(slipNumber)
                            .slipType(slipType)
                            .build()
            );
            printReceiptCheck(callbackHandler, PrintingType.SLIP_REPORT, externalData);
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    @Override
    public void printTemplate(@NotNull PrintingCallbackHandler callbackHandler,
                              @NotNull ExternalTemplateData externalData
    ) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.TEMPLATE_PRINT, externalData);
    }

    @Override
    public void printReport(@NotNull PrintingCallbackHandler callbackHandler,
                            @NotNull final PrintingType printingType
    ) {
        commonInit();
        // The printing type is stored before the queue check, so it applies whether this starts a
        // new flow or joins a running one.
        processDataHolder.setPrintingType(printingType);
        // An empty queue means no flow is running, so the report command is appended and bound to
        // the caller's handler.
        if (commandQueue.length() < 1) {
            final Handler handler = new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this);
            commandQueue.addCommands(
                    Commands.printReportCommand(
                            serviceDispatcher,
                            processDataHolder,
                            handler
                    )
            );
        } else {
            // A flow is already running, so the caller's handler is replaced by the one the
            // running flow registered, and the command is inserted where the flow currently
            // stands.
            callbackHandler = (PrintingCallbackHandler) getCallbackHandler();
            final Handler handler = new PrintCheckHandlerImpl(
                    (PrintingCallbackHandler) getCallbackHandler(),
                    processDataHolder,
                    this
            );
            commandQueue.addCommandInCurrentPosition(
                    Commands.printReportCommand(
                            serviceDispatcher,
                            processDataHolder,
                            handler
                    ));
        }
        // Whichever command the queue returns next is executed, with the handler taken from that
        // command rather than the local one.
        final CommandExtended command = commandQueue.getNextCommand();
        executeCommand(command, callbackHandler, command.getHandler());
    }

    @Override
    public void printCorrectionCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                     @NotNull ExternalCorrectionData externalData
    ) {
        commonInit();
        printReceiptCheck(callbackHandler, PrintingType.CORRECTION_CHECK, externalData);
    }

    @Override
    public String isSavedPrinterName() {
        commonInit();
        // The returned name also serves as the printer serial number that printReceiptCheck stores
        // in the holder.
        return serviceDispatcher.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        commonInit();
        serviceDispatcher.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(@NotNull String fontName) {
        commonInit();
        serviceDispatcher.saveFontName(fontName);
    }

    @Override
    public void addNewPrinter(@NotNull PrintingCallbackHandler callbackHandler,
                              @NotNull PrinterSeries printerSeriesModel
    ) {
        commonInit();
        processDataHolder.setPrinterSeriesModel(printerSeriesModel);
        // Adding and selecting are queued in that order, but only the add command runs here. The
        // select command waits in the queue until selectPrinter takes it.
        commandQueue.addCommands(
                Commands.addNewPrinterCommand(serviceDispatcher, processDataHolder),
                Commands.selectPrinterCommand(serviceDispatcher, processDataHolder)
        );
        final CommandExtended command = commandQueue.getNextCommand();
        executeCommand(command, callbackHandler, new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this));
    }

    @Override
    public void selectPrinter(@NotNull String printerName) {
        commonInit();
        // The chosen name must be in the holder before the queued select command runs, because
        // that command reads its inputs from the holder.
        processDataHolder.setSelectedPrinter(printerName);
        // Locks on the shared client interface so that checking the registered handler and running
        // the next command happen as one step.
        synchronized (m4BankMposClientInterface) {
            // Continues only if the registered handler is a PrintingCallbackHandler, as a printing
            // flow such as addNewPrinter registers. Otherwise the registered handler is told that
            // the wrong API was called.
            if (getCallbackHandler() instanceof PrintingCallbackHandler) {
                final CommandExtended command = commandQueue.getNextCommand();
                // A null handler is passed here, so executeCommand gets no handler for this step.
                executeCommand(command, getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void completePrintingCheck() {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Inserted at the current position so that completion runs next, ahead of any commands
            // still queued. It is bound to the handler the running flow registered.
            commandQueue.addCommandInCurrentPosition(
                    Commands.printCheckCompleteCommand(
                            serviceDispatcher,
                            processDataHolder,
                            new PrintCheckHandlerImpl(
                                    (PrintingCallbackHandler) getCallbackHandler(),
                                    processDataHolder,
                                    this)
                    )
            );
            final CommandExtended command = commandQueue.getNextCommand();
            executeCommand(command, getCallbackHandler(), command.getHandler());
        }
    }

    @Override
    public void xReport(@NotNull XReportCallbackHandler callbackHandler) {
        commonInit();
        // Appended to the queue and bound to the caller's XReportCallbackHandler through an
        // XReportTransactionsListHandlerImpl. It is then run with the handler held by the command
        // itself.
        commandQueue.addCommands(
                Commands.xReportCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new XReportTransactionsListHandlerImpl(callbackHandler)
                )
        );
        final CommandExtended command = commandQueue.getNextCommand();
        executeCommand(command, callbackHandler, command.getHandler());
    }

    /**
     * Shared path for every receipt type. It fills the holder with the input data, the printing
     * type and the saved printer name, then queues the print command and runs the next command.
     * The order matters because the command reads these values from the holder.
     */
    private void printReceiptCheck(@NotNull PrintingCallbackHandler callbackHandler,
                                   @NotNull PrintingType printingType,
                                   @Nullable ExternalData externalData
    ) {
        commonInit();
        processDataHolder.setPrinterInputData(externalData);
        processDataHolder.setPrintingType(printingType);
        // isSavedPrinterName calls commonInit() again before reading the name from the service
        // dispatcher.
        processDataHolder.setPrinterSerialNumber(isSavedPrinterName());
        Handler handler;
        // An empty queue starts a new flow with the caller's handler, and the command is appended
        // to the end.
        if (commandQueue.length() < 1) {
            handler = initHandler(callbackHandler);
            commandQueue.addCommands(
                    Commands.printCheckCommand(
                            serviceDispatcher,
                            processDataHolder,
                            handler
                    )
            );
        } else {
            // a flow is already running: insert the print step into it and keep its callback handler
            callbackHandler = (PrintingCallbackHandler) getCallbackHandler();
            // The new handler wraps the callback already registered for the running flow, so
            // results go to that flow's caller.
            handler = initHandler((PrintingCallbackHandler) getCallbackHandler());
            commandQueue.addCommandInCurrentPosition(
                    Commands.printCheckCommand(
                            serviceDispatcher,
                            processDataHolder,
                            handler
                    )
            );
        }
        // The local handler, not command.getHandler(), is passed here. Both come from the same
        // initHandler call.
        final CommandExtended command = commandQueue.getNextCommand();
        executeCommand(
                command,
                callbackHandler,
                handler);
    }

    /**
     * Each call builds a new PrintCheckHandlerImpl that shares this manager's holder and reports
     * back to this manager.
     */
    private Handler initHandler(@NotNull PrintingCallbackHandler callbackHandler) {
        return new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this);
    }

    @Override
    public void getFiscalModuleStatus(@NotNull PrintingCallbackHandler callbackHandler) {
        commonInit();
        // Appended to the queue without a handler. The FiscalModuleHandlerImpl is passed to
        // executeCommand separately.
        commandQueue.addCommands(Commands.isIncludedFiscalModuleCommand(serviceDispatcher, processDataHolder));
        final CommandExtended command = commandQueue.getNextCommand();
        executeCommand(command, callbackHandler, new FiscalModuleHandlerImpl(callbackHandler, processDataHolder, this));
    }

    @Override
    public void repeatExecutionLastCommand() {
        // With a null or empty queue nothing runs and no callback is made.
        if (commandQueue != null && commandQueue.length() > 0) {
            commonInit();
            // Takes the last executed command, not the next one, and runs it again through
            // executeGhostCommand with the handler stored on that command.
            final CommandExtended command = commandQueue.getLastExecutedCommand();
            executeGhostCommand(command, command.getHandler());
        }
    }
}
