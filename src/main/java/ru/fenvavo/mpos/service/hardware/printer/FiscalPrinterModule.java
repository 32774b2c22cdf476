/*
 * Defines the operations a fiscal printer back end must offer: pairing and selecting a device,
 * printing fiscal, repeat, slip, correction and report receipts, introduction and payout, and
 * completing a transaction's printing. Each operation reports back through the
 * FiscalPrinterInternalHandler passed to it. The exception is completeTransactionPrinting, which
 * reports through a SessionInternalHandler. Three operations have default bodies that report
 * success at once without reaching any device, so an implementation that does not override them
 * still answers its caller.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CheckFiscalModuleData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintLastFiscalCheckData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintTemplateData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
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

public interface FiscalPrinterModule {

    void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries);

    String isSavedPrinterName();

    void clearSavedPrinterName();

    void saveFontName(String dirFontFolderName);

    void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData data, ReceiptSet set);

    void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData data,
                            PrinterInformationCheck information, ReceiptSet set);

    void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData data, SlipSet set);

    void printReportX(FiscalPrinterInternalHandler handler, SlipSet set);

    void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet);

    void printReportCheck(FiscalPrinterInternalHandler handler);

    void printReportShift(FiscalPrinterInternalHandler handler);

    void printReconciliationShortReport(FiscalPrinterInternalHandler handler, InternalReconciliationData data);

    void printReconciliationFullReport(FiscalPrinterInternalHandler handler, InternalReconciliationData data);

    void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData data, ReceiptSet set);

    void setSelectedDevice(String selectedDevice);

    void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData data);

    void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData data);

    /**
     * Reports through a SessionInternalHandler typed on PrintingCheckOutputData rather than the
     * printer handler. In the Atol module this is a network request, not a print job.
     */
    void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler);

    /**
     * By default no template is printed. The handler at once receives SUCCESSFUL, with
     * PrintingType.TEMPLATE_PRINT set both in the data and as the output's printing type. The Atol
     * module relies on this default.
     */
    default void printTemplate(FiscalPrinterInternalHandler handler, InternalTemplateData data) {
        FiscalPrinterOutputData outputData = new FiscalPrinterOutputData(
                ResultType.SUCCESSFUL,
                null,
                new PrintTemplateData(PrintingType.TEMPLATE_PRINT, null, null),
                null,
                PrintingType.TEMPLATE_PRINT
        );
        // onResult runs on the caller's thread before this method returns, so handlers must cope
        // with a synchronous callback.
        handler.onResult(outputData);
    }
    /**
     * By default the answer is SUCCESSFUL with PrinterReceiptListenerResult.EXIST_FISCAL_MODULE in
     * the listener-result slot and no printing type, and no hardware is queried. All three
     * CheckFiscalModuleData fields are null.
     */
    default void getFiscalModuleStatus(FiscalPrinterInternalHandler handler) {
        FiscalPrinterOutputData outputData = new FiscalPrinterOutputData(
                ResultType.SUCCESSFUL,
                null,
                new CheckFiscalModuleData(null, null, null),
                PrinterReceiptListenerResult.EXIST_FISCAL_MODULE,
                null
        );
        handler.onResult(outputData);
    }

    /**
     * The default ignores set and receiptType and reports SUCCESSFUL for
     * REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL, whatever receipt type the caller asked for.
     */
    default void printLastFiscalCheck(FiscalPrinterInternalHandler handler, ReceiptSet set, FiscalReceiptType receiptType) {
        FiscalPrinterOutputData outputData = new FiscalPrinterOutputData(
                ResultType.SUCCESSFUL,
                null,
                new PrintLastFiscalCheckData(PrintingType.REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL, null, null),
                null,
                PrintingType.REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL
        );
        handler.onResult(outputData);
    }

}
