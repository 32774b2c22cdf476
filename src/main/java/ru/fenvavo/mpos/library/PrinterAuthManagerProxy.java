/*
 * Wraps a PrinterManager so that calls which start printing or talk to the fiscal module run while
 * holding the monitor of the client interface instance. Four of them (xReport,
 * printLastFormedButNotPrintedFiscalCheck, printFiscalTransactionCheck and printReport) first ask
 * the dispatcher isAuthorized and, if the answer is no, call notAuthorized on the callback instead
 * of delegating. The other locked methods delegate without that check, and isSavedPrinterName,
 * clearSavedPrinterName, saveFontName, selectPrinter and completePrintingCheck delegate with no
 * lock at all. Because the client's cancel, shutdown and expireSession are synchronized on the
 * same instance, they cannot run in the middle of a locked call here.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

public class PrinterAuthManagerProxy implements PrinterManager {

    /**
     * Does all the printing work; this proxy adds only the lock and the authorization gate.
     */
    private final PrinterManager printerManager;
    /**
     * Used only as the lock object, shared with the client's synchronized methods.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;
    /**
     * Used only for the isAuthorized checks.
     */
    private final ServiceDispatcher serviceDispatcher;

    public PrinterAuthManagerProxy(final PrinterManager printerManager,
                                   final M4BankMposClientInterface m4BankMposClientInterface,
                                   final ServiceDispatcher serviceDispatcher) {
        this.printerManager = printerManager;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void printTemplate(final PrintingCallbackHandler callbackHandler,
                              final ExternalTemplateData templateData) {
        // Only locked: a template prints without an authorization check.
        synchronized (m4BankMposClientInterface) {
            printerManager.printTemplate(callbackHandler, templateData);
        }
    }

    @Override
    public void xReport(final XReportCallbackHandler callbackHandler) {
        // The check and the delegation sit in one synchronized block, so expireSession, which
        // clears authorization under the same lock, cannot slip in between them.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                printerManager.xReport(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void printLastFormedButNotPrintedFiscalCheck(final PrintingCallbackHandler callbackHandler) {
        // Gated like xReport: unauthorized callers get notAuthorized and the delegate is never
        // called.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                printerManager.printLastFormedButNotPrintedFiscalCheck(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void printRepeatedLastSuccessfulFiscalCheck(final PrintingCallbackHandler callbackHandler) {
        // Unlike printing the last formed but unprinted check, repeating the last successful check
        // has no authorization gate.
        synchronized (m4BankMposClientInterface) {
            printerManager.printRepeatedLastSuccessfulFiscalCheck(callbackHandler);
        }
    }

    @Override
    public void printRepeatedTransactionCheck(final PrintingCallbackHandler callbackHandler,
                                              final ExternalRepeatData externalRepeatData,
                                              final PrinterInformationCheck informationCheck) {
        // Lock only; the repeat data and information check pass through unchanged.
        synchronized (m4BankMposClientInterface) {
            printerManager.printRepeatedTransactionCheck(callbackHandler, externalRepeatData, informationCheck);
        }
    }

    @Override
    public void printFiscalTransactionCheck(final PrintingCallbackHandler callbackHandler,
                                            final ExternalFiscalData externalFiscalData) {
        // Fiscal check printing is gated: without authorization only notAuthorized is called.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                printerManager.printFiscalTransactionCheck(callbackHandler, externalFiscalData);
            } else {
                callbackHandler.notAuthorized();

            }
        }
    }

    @Override
    public void printReconciliationReportFull(final PrintingCallbackHandler callbackHandler,
                                              final ExternalReconciliationData externalReconciliationData) {
        // The full and short reconciliation reports are both lock-only and differ only in which
        // delegate method is called.
        synchronized (m4BankMposClientInterface) {
            printerManager.printReconciliationReportFull(callbackHandler, externalReconciliationData);
        }
    }

    @Override
    public void printReconciliationReportShort(final PrintingCallbackHandler callbackHandler,
                                               final ExternalReconciliationData externalReconciliationData) {
        synchronized (m4BankMposClientInterface) {
            printerManager.printReconciliationReportShort(callbackHandler, externalReconciliationData);
        }
    }

    @Override
    public void printFirstSlipTransactionCheck(final PrintingCallbackHandler callbackHandler,
                                               final ExternalSlipData externalSlipData,
                                               final SlipType slipType) {
        // Slip printing, both the first and the following slips, is lock-only with no
        // authorization check.
        synchronized (m4BankMposClientInterface) {
            printerManager.printFirstSlipTransactionCheck(callbackHandler, externalSlipData, slipType);
        }
    }

    @Override
    public void printNextSlipTransactionCheck(final PrintingCallbackHandler callbackHandler,
                                              final ExternalSlipData externalSlipData) {
        synchronized (m4BankMposClientInterface) {
            printerManager.printNextSlipTransactionCheck(callbackHandler, externalSlipData);
        }
    }

    @Override
    public void printReport(final PrintingCallbackHandler callbackHandler,
                            final PrintingType printingType) {
        synchronized (m4BankMposClientInterface) {
            // Report printing is gated the same way as the fiscal check.
            if (serviceDispatcher.isAuthorized()) {
                printerManager.printReport(callbackHandler, printingType);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void addNewPrinter(final PrintingCallbackHandler callbackHandler,
                              final PrinterSeries series) {
        // Adding a printer needs the lock but no authorization.
        synchronized (m4BankMposClientInterface) {
            printerManager.addNewPrinter(callbackHandler, series);
        }
    }

    @Override
    public String isSavedPrinterName() {
        // Not locked, so it runs even while another thread holds the client monitor for a print
        // call.
        return printerManager.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        // Unlocked, like the other printer-selection and font methods below.
        printerManager.clearSavedPrinterName();
    }

    @Override
    public void saveFontName(String fontName) {
        printerManager.saveFontName(fontName);
    }

    @Override
    public void selectPrinter(String printerName) {
        printerManager.selectPrinter(printerName);
    }

    @Override
    public void completePrintingCheck() {
        // Unlocked, unlike the print calls around it.
        printerManager.completePrintingCheck();
    }

    @Override
    public void getFiscalModuleStatus(PrintingCallbackHandler callbackHandler) {
        // Lock only, no authorization check.
        synchronized (m4BankMposClientInterface) {
            printerManager.getFiscalModuleStatus(callbackHandler);
        }
    }

    @Override
    public void repeatExecutionLastCommand() {
        // Runs under the lock, so it cannot overlap a cancel on the client.
        synchronized (m4BankMposClientInterface) {
            printerManager.repeatExecutionLastCommand();
        }
    }

    @Override
    public void printCorrectionCheck(
            final PrintingCallbackHandler callbackHandler,
            final ExternalCorrectionData externalCorrectionData) {
        // Correction checks are lock-only, unlike fiscal transaction checks, which require
        // authorization.
        synchronized (m4BankMposClientInterface) {
            printerManager.printCorrectionCheck(callbackHandler, externalCorrectionData);
        }
    }

}
