/*
 * Sends one printing job to the service dispatcher, choosing the dispatcher method and the input
 * converter from the printing type cached in the shared process data holder. The holder's printer
 * input data is cast to the external data class for that type and converted before dispatch, and
 * the printer result reaches the handler through the dispatcher. The command also counts its own
 * executions in repeatsNumber. The fiscal, repeat and correction converters receive that count,
 * and the Command repeat hooks read and advance it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.enums.ErrorCode;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalCorrectionDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalFiscalDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalReconciliationDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalRepeatDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalSlipDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ExternalTemplateDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

public class PrintingCheckCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    /**
     * Количество повторений объекта {@link #execute(PrintReceiptTransactionHandler)}
     */
    private int repeatsNumber = -1;

    public PrintingCheckCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    @Override
    public void onRepeatHasBeenMade() {
        // Advances the count outside execute. Example: called before any execute, -1 becomes 0, so
        // the next execute produces 1 instead of 0. Called after the first execute, 0 becomes 1
        // and the next execute gives 2.
        repeatsNumber++;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        // The count is advanced before the converters are built, so the value they receive already
        // includes this call.
        repeatsNumber = (repeatsNumber < 0) ? 0 : repeatsNumber + 1;
        ExternalData printerInputData = processDataHolder.getPrinterInputData();
        PrinterInformationCheck printerInformationCheck = processDataHolder.getPrinterInformationCheck();
        // A missing printing type is printed as a slip check, like the default branch. A non-null
        // input of any class other than ExternalSlipData makes the cast throw ClassCastException.
        if (processDataHolder.getPrintingType() == null) {
            serviceDispatcher.printSlipCheck(handler, new ExternalSlipDataConverter().convert((ExternalSlipData) printerInputData));
        } else {
            switch (processDataHolder.getPrintingType()) {
                case TEMPLATE_PRINT:
                    // Only the template branch checks for null input. In that case it hands null
                    // to the dispatcher instead of converting.
                    serviceDispatcher.printTemplate(handler, (printerInputData == null) ? null : new ExternalTemplateDataConverter().convert((ExternalTemplateData) printerInputData));
                    break;
                case REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL:
                    // Both repeat-last branches ignore the holder's input data.
                    // REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL maps to LAST_FORMED_FISCAL_RECEIPT
                    // and REPEAT_LAST_FISCAL maps to LAST_SUCCESSFUL_FISCAL_RECEIPT.
                    serviceDispatcher.printLastFiscalCheck(handler, FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT);
                    break;
                case REPEAT_LAST_FISCAL:
                    serviceDispatcher.printLastFiscalCheck(handler, FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT);
                    break;
                case FISCAL_TRANSACTION:
                    // The converter is built with repeatsNumber, so a second attempt is converted
                    // with count 1 where the first used 0.
                    serviceDispatcher.printFiscalCheck(handler, new ExternalFiscalDataConverter(repeatsNumber).convert((ExternalFiscalData) printerInputData));
                    break;
                case REPEAT_TRANSACTION:
                    // This is the only branch that also forwards the printer information check
                    // read at the top of execute.
                    serviceDispatcher.printRepeatedCheck(
                            handler,
                            new ExternalRepeatDataConverter(repeatsNumber).convert((ExternalRepeatData) printerInputData),
                            printerInformationCheck);
                    break;
                case RECONCILIATION_SHORT_REPORT:
                    // The short and full reconciliation reports use the same input class and
                    // converter. They differ only in the dispatcher method called.
                    serviceDispatcher.printReconciliationShortReport(
                            handler,
                            new ExternalReconciliationDataConverter().convert((ExternalReconciliationData) printerInputData));
                    break;
                case RECONCILIATION_FULL_REPORT:
                    serviceDispatcher.printReconciliationFullReport(
                            handler,
                            new ExternalReconciliationDataConverter().convert((ExternalReconciliationData) printerInputData));
                    break;
                case CORRECTION_CHECK:
                    serviceDispatcher.printCorrectionCheck(handler,
                            new ExternalCorrectionDataConverter(repeatsNumber).convert((ExternalCorrectionData) printerInputData));
                    break;
                // Any other printing type, including the report types handled by
                // PrintingReportCommand, falls back to slip printing, so its input must also be
                // ExternalSlipData.
                default: //слип чек и остальное
                    serviceDispatcher.printSlipCheck(handler, new ExternalSlipDataConverter().convert((ExternalSlipData) printerInputData));
                    break;
            }
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only the handler type is checked. A missing or mismatched input in the holder is
        // therefore found only when execute casts or converts it.
        return handler instanceof PrintingCallbackHandler;
    }

    private void setTransactionAmount(PrintReceiptTransactionHandler handler, ProductsAndTransactionData printerReceiptData) {
        if (printerReceiptData == null || printerReceiptData.getGoodsList() == null || printerReceiptData.getGoodsList().isEmpty()) {
            return;
        }
        long transactionAmount;
        try {
            transactionAmount = printerReceiptData.getTotalAmount();
            processDataHolder.setTransactionAmount(transactionAmount);
        } catch (Exception e) {
            handler.handle(new PrinterReceiptResult(ResultType.WITH_ERROR, new PrinterErrorData("Invalid amount", ErrorCode.UNKNOWN), null, processDataHolder.getPrintingType(), PrinterReceiptListenerResult.ERROR_PRINTING));
            return;
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
