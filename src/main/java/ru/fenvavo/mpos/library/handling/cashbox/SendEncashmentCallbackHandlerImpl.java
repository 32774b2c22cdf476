/*
 * Turns a printer receipt result from a payout or introduction encashment step into calls on a
 * single EncashmentCallbackHandler. A successful result completes the operation at once. Any other
 * result is routed by its PrinterReceiptListenerResult value to a printer-specific callback:
 * registering a printer, no bound printer found, choosing a printer from the data's device list,
 * requesting a Z report, completed printing, or an error carrying the result's description.
 */
package ru.fenvavo.mpos.library.handling.cashbox;

import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * This Handler is common for SendPayoutHandler and SendIntroductionHandler by methods names and it handles commands associated with
 * work of printer during encashment process
 */
public class SendEncashmentCallbackHandlerImpl implements SendPayoutHandler, SendIntroductionHandler {

    /**
     * Callback handler for all encashment methods
     */
    private EncashmentCallbackHandler<Result> callbackHandler;

    /**
     * Constructor for initialisation of handler.
     *
     * @param callbackHandler to set parameter {@link #callbackHandler}
     */
    public SendEncashmentCallbackHandlerImpl(EncashmentCallbackHandler<Result> callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(PrinterReceiptResult result) {
        // Only the SUCCESSFUL type short-circuits here. Other result types still go through the
        // listener-result switch, so a non-successful type whose listener result is
        // COMPLETE_PRINTING is still reported to the callback as successful.
        if (result != null && result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL));
        } else {
            notSuccessfulStrategy(result.getData(), result.getPrinterReceiptListenerResult(), result);
        }
    }

    private void notSuccessfulStrategy(PrinterBaseData data, PrinterReceiptListenerResult result, PrinterReceiptResult receiptResult) {
        // Any listener result not matched by the cases below falls to default and is reported
        // through onError with the receipt result's description.
        switch (result) {
            case ADD_PRINTER:
                callbackHandler.onPrinterForRegistrationGettingCompleted();
                break;
            case EMPTY_PRINTERS:
                callbackHandler.onNoBoundedPrinterFound();
                break;
            case VIEW_LIST_OF_PRINTERS:
                callbackHandler.onPrinterToUseSelectionRequested(data.getDeviceList());
                break;
            case REPORT_Z:
                callbackHandler.onRequestedReportZ();
                break;
            case COMPLETE_PRINTING:
                callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL));
                break;
            default:
                callbackHandler.onError(receiptResult.getDescription());
        }
    }

}
