/*
 * Routes a printer receipt result to the caller's printing callbacks. handle splits on the result
 * type: a successful result is dispatched by its listener result to one specific callback, and any
 * other type becomes an error PrinterResult. A completed fiscal transaction is not reported
 * straight away; its check information is stored in the shared ProcessDataHolder and
 * PrinterManager is asked to finish the check. The SERVER_COMPLETE_PRINTING branch reads that
 * check and the holder's printing type back, so it reports whatever the fiscal path stored. Slip
 * reports are rewrapped as SlipData or SlipErrorData, with the slip number and type taken from the
 * holder.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.PrinterManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.SlipData;
import ru.fenvavo.mpos.service.data.SlipErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Every branch ends in at most one callback; the callback handler comes from BaseHandler as the
 * protected callbackHandler field.
 */
public class PrintCheckHandlerImpl extends BaseHandler<PrintingCallbackHandler<Result, PrinterResult<? extends PrinterErrorData, ? extends PrinterBaseData>>>
        implements PrintReceiptTransactionHandler {

    /**
     * Shared with the rest of the flow: it keeps the printed check between the fiscal completion
     * step and the server completion result, and supplies slip number, slip type and printing
     * type.
     */
    private final ProcessDataHolder processDataHolder;
    /**
     * Used only to finish a fiscal check once its data has been stored.
     */
    private final PrinterManager printerManager;

    public PrintCheckHandlerImpl(PrintingCallbackHandler<Result, PrinterResult<? extends PrinterErrorData,
            ? extends PrinterBaseData>> callbackHandler, ProcessDataHolder processDataHolder, PrinterManager printerManager) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.printerManager = printerManager;
    }

    @Override
    public void handle(PrinterReceiptResult result) {
        ResultType resultType = result.getResultType();
        PrintingType printingType = result.getPrintingType();
        PrinterReceiptListenerResult printerReceiptListenerResult = result.getPrinterReceiptListenerResult();
        // Only SUCCESSFUL takes the dispatch path; every other result type goes to errorStrategy,
        // which reads getErrorData and never getData.
        if (resultType == ResultType.SUCCESSFUL) {
            successfulStrategy(resultType, printingType, result.getData(), printerReceiptListenerResult);
        } else {
            errorStrategy(resultType, result.getErrorData(), printingType);
        }
    }

    private void successfulStrategy(ResultType resultType, PrintingType printingType, PrinterBaseData data,
                                    PrinterReceiptListenerResult result) {
        // Switching on a null listener result throws NullPointerException, so a successful result
        // must carry one.
        switch (result) {
            case ADD_PRINTER:
                callbackHandler.onPrinterForRegistrationGettingCompleted();
                break;
            case EMPTY_PRINTERS:
                callbackHandler.onNoBoundedPrinterFound();
                break;
            case VIEW_LIST_OF_PRINTERS:
                // Data must be non-null here, and its device list is handed over for the user to
                // pick a printer.
                callbackHandler.onPrinterToUseSelectionRequested(data.getDeviceList());
                break;
            case REPORT_Z:
                callbackHandler.onRequestedReportZ();
                break;
            case COMPLETE_PRINTING:
                completePrinting(resultType, data, printingType);
                break;
            case REPORT_ALREADY_CLOSED:
            // Both cases are reported as completed printing with the incoming result type and data
            // unchanged and no error data, the same shape as the default branch of
            // completePrinting.
            case ERROR_PRINTING:
                PrinterResult<PrinterErrorData, PrinterBaseData> finalResult = new PrinterResult<>(resultType, null, data, printingType);
                callbackHandler.onCompletedPrinting(finalResult);
                break;
            case SERVER_COMPLETE_PRINTING:
                // The result code and device list come from the incoming data, but the check is
                // replaced by the one stored in the holder, and the printing type reported is the
                // holder's, not the one on this result.
                PrinterBaseData printerBaseData = new PrinterBaseData(data.getResultCode(), data.getDeviceList(),
                        processDataHolder.getPrinterInformationCheck());
                callbackHandler.onCompletedPrinting(new PrinterResult<>(resultType, null,
                        printerBaseData, processDataHolder.getPrintingType()));
                break;
            // Any other listener result produces no callback at all.
            default:
                //do nothing
                break;
        }
    }

    /**
     * Picks how a finished print is reported by printing type; a null printing type throws
     * NullPointerException in the switch.
     */
    private void completePrinting(ResultType resultType, PrinterBaseData data, PrintingType printingType) {
        switch (printingType) {
            case FISCAL_TRANSACTION:
                // The check is stored before completePrintingCheck is called, so the later server
                // completion branch can read it from the holder.
                processDataHolder.setPrinterInformationCheck(data.getPrinterInformationCheck());
                printerManager.completePrintingCheck();
                break;
            case SLIP_REPORT:
                // The result type is passed as its enum name, so SUCCESSFUL becomes the string
                // "SUCCESSFUL". The holder's fiscal printer internal data must be non-null for the
                // slip number and type.
                SlipData slipData = new SlipData(String.valueOf(resultType), data.getDeviceList(), data.getPrinterInformationCheck(),
                        processDataHolder.getFiscalPrinterInternalData().getSlipNumber(), processDataHolder.getFiscalPrinterInternalData().getSlipType());
                PrinterResult<PrinterErrorData, PrinterBaseData> finalResultSlip = new PrinterResult<>(resultType, null, slipData, printingType);
                callbackHandler.onCompletedPrinting(finalResultSlip);
                break;
            // Every type other than fiscal and slip is reported at once with the data unchanged.
            default:
                PrinterResult<PrinterErrorData, PrinterBaseData> finalResult = new PrinterResult<>(resultType, null, data, printingType);
                callbackHandler.onCompletedPrinting(finalResult);
                break;
        }
    }

    /**
     * Builds the failure result with error data set and printer data null; error data must be
     * non-null for the slip case.
     */
    private void errorStrategy(ResultType resultType, PrinterErrorData data, PrintingType printingType) {
        if (printingType == PrintingType.SLIP_REPORT) {
            // Only description and error code are copied into the slip-specific error type.
            SlipErrorData errorData = new SlipErrorData(data.getDescription(), data.getErrorCode());
            PrinterResult<PrinterErrorData, PrinterBaseData> finalResult = new PrinterResult<>(resultType, errorData, null, printingType);
            callbackHandler.onCompletedPrinting(finalResult);
        } else {
            PrinterResult<PrinterErrorData, PrinterBaseData> finalResult = new PrinterResult<>(resultType, data, null, printingType);
            callbackHandler.onCompletedPrinting(finalResult);
        }
    }
}
