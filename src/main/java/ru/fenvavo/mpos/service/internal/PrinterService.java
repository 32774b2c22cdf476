/*
 * Contract for fiscal printer work. It covers adding a printer, printing fiscal, correction, last,
 * slip, repeated and template checks, the X, Z, shift and reconciliation reports, cash payouts and
 * cash introductions, printer module updates, and the saved device name. Printing calls report
 * through PrintReceiptTransactionHandler, while payout and introduction have their own handlers.
 * Calls that print a receipt take a ReceiptSet, and the slip check and X report take a SlipSet.
 */
package ru.fenvavo.mpos.service.internal;

import android.content.Context;

import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public interface PrinterService {

    /**
     * The printer series picks what is added, with the result reported through the print handler.
     */
    void addPrinter(PrintReceiptTransactionHandler printReceiptTransactionHandler, PrinterSeries printerSeries);

    void printFiscalCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet);

    void printCorrectionCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalCorrectionData internalCorrectionData, ReceiptSet receiptSet);

    /**
     * Unlike the other fiscal calls, it takes no print data, only the receipt set and a
     * FiscalReceiptType.
     */
    void printLastFiscalCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType);

    void printSlipCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalSlipData internalSlipData, SlipSet slipSet);

    /**
     * Stores a font name given as a plain string and returns nothing.
     */
    void saveFontName(String data);

    void printTemplate(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalTemplateData internalTemplateData);

    void checkFiscalModule(PrintReceiptTransactionHandler printReceiptTransactionHandler);

    /**
     * Takes a SlipSet, while printReportZ takes a ReceiptSet.
     */
    void printReportX(PrintReceiptTransactionHandler printReceiptTransactionHandler, SlipSet slipSet);

    void printReportZ(PrintReceiptTransactionHandler printReceiptTransactionHandler, ReceiptSet receiptSet);

    void printReportShift(PrintReceiptTransactionHandler printReceiptTransactionHandler);

    /**
     * The full and short reconciliation reports take the same InternalReconciliationData.
     */
    void printReconciliationFullReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalReconciliationData internalReconciliationData);

    void printReconciliationShortReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalReconciliationData internalReconciliationData);

    /**
     * Needs PrinterInformationCheck in addition to the repeat data and the receipt set.
     */
    void printRepeatedCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalRepeatData internalRepeatData, PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet);

    void sendPayout(SendPayoutHandler sendPayoutHandler, InternalPayoutData internalPayoutData);

    void sendIntroduction(SendIntroductionHandler sendIntroductionHandler, InternalIntroductionData internalIntroductionData);

    /**
     * The only call taking an Android Context; it has a priority flag and no handler.
     */
    void updatePrinterModule(PrinterType printerType, Context context, boolean isHighPriorityOperation);

    void printReportCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler);

    /**
     * Sets the device name that isSavedPrinterName and clearSavedPrinterName also work with.
     */
    void setSelectedDevice(String name);

    /**
     * Returns the name as a String, not a boolean.
     */
    String isSavedPrinterName();

    void clearSavedPrinterName();

    /**
     * Takes its data as one PrintingCheckDto instead of internal data classes.
     */
    void completeTransactionPrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler printReceiptTransactionHandler);
}
