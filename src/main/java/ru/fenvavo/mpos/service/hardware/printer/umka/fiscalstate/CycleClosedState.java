/*
 * Handles requests that arrive while the fiscal cycle is closed. Most print and cash requests pass
 * the callback receiver, the operation kind and the request data to saveData, then ask
 * networkManager to open the cycle, with this object as the listener. A Z report asks
 * networkManager to close the cycle instead. When the open succeeds, onCycleOpened hands the
 * inherited receiver, currentOperation and baseUmkaOperationData to a new CycleOpenedState through
 * stateHolder. The other response callbacks turn the reply into a result picked by document type
 * and report it to receiver, and failures are routed to checkError.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.converter.UmkaConverterFactory;
import ru.fenvavo.mpos.service.hardware.converter.UmkaReportConverter;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public class CycleClosedState extends FiscalState {

    /**
     * Decides success for open-cycle, close-cycle and X report replies.
     */
    private UmkaResponseChecker umkaResponseChecker = new UmkaResponseChecker();

    public CycleClosedState(StateHolder stateHolder) {
        super(stateHolder);
    }

    /**
     * The repeat request is not sent from here: the cycle is opened first, and the stored
     * operation travels on through onCycleOpened.
     */
    @Override
    public void printRepeatLastCheck(PrinterCallbackReceiverUmka callbackReceiver, RepeatLastFiscalUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.RepeatLast, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        // The converter gets only the cashier name and a null input. Because this object is the
        // listener, the reply arrives in onCycleOpened.
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void printRepeatCheck(PrinterCallbackReceiverUmka callbackReceiver, RepeatUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.Repeat, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void printFiscalCheck(PrinterCallbackReceiverUmka callbackReceiver, FiscalUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.Fiscal, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    /**
     * This is the only request in this state that closes the cycle rather than opening it.
     */
    @Override
    public void printReportZ(PrinterCallbackReceiverUmka callbackReceiver, ZReportUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.ZReport, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        // The reply goes to onCycleClosed, not onCycleOpened, so no state change follows from this
        // request.
        networkManager.closeCycle(umkaReportConverter.convert(null), this);
    }

    /**
     * Even an X report opens the cycle first, and the saved XReport operation is then passed on to
     * CycleOpenedState.
     */
    @Override
    public void printReportX(PrinterCallbackReceiverUmka callbackReceiver, XReportUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.XReport, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void sendIntroduction(PrinterCallbackReceiverUmka callbackReceiver, EncashmentUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.Introduction, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void sendPayOut(PrinterCallbackReceiverUmka callbackReceiver, EncashmentUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.Payout, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void printCorrectionCheck(PrinterCallbackReceiverUmka callbackReceiver, CorrectionUmkaOperationData data) {
        saveData(callbackReceiver, UmkaOperation.Correction, data);
        UmkaReportConverter umkaReportConverter = new UmkaReportConverter(data.getCashierName());
        networkManager.openCycle(umkaReportConverter.convert(null), this);
    }

    @Override
    public void onCycleOpened(Response response) {
        // On success, the receiver, operation and data stored by saveData become the starting
        // point of the new state.
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            stateHolder.setNewState(receiver, new CycleOpenedState(stateHolder), currentOperation, baseUmkaOperationData);
        } else {
            // A failed open is reported as an OPEN_CYCLE error, whatever operation was pending.
            checkError(response, TypePrint.OPEN_CYCLE, getMessage(response));
        }
    }

    @Override
    public void onCycleClosed(Response response) {
        // Only failure is acted on: a successful close neither notifies receiver nor changes state
        // here.
        if (!umkaResponseChecker.isPrintingOperationSuccessful(response))
            checkError(response, TypePrint.Z_REPORT, getMessage(response));
    }

    @Override
    public void onPrintReceipt(Response response) {
        // A reply without document data gives -1, so the factory is asked for the converter of
        // type -1.
        int intValue = getDocType(response);
        // Completion is reported without a success check, unlike onXReportReceived.
        receiver.onCompletePrinting(TypePrint.FISCAL_TRANSACTION,
                UmkaConverterFactory.getConverter(intValue).convert(response));
    }

    @Override
    public void onDocumentReceived(Response response) {
        int intValue = getDocType(response);
        // Same path as onPrintReceipt, but reported as REPEAT_TRANSACTION.
        receiver.onCompletePrinting(TypePrint.REPEAT_TRANSACTION,
                UmkaConverterFactory.getConverter(intValue).convert(response));
    }

    @Override
    public void onCheckRePrinted(Response response) {
        int intValue = getDocType(response);
        // Same path again, reported as REPEAT_LAST_FISCAL.
        receiver.onCompletePrinting(TypePrint.REPEAT_LAST_FISCAL,
                UmkaConverterFactory.getConverter(intValue).convert(response));
    }

    @Override
    public void onXReportReceived(Response response) {
        // Only a successful reply is converted, and a failed one is reported as an X_REPORT error.
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            int intValue = getDocType(response);
            receiver.onCompletePrinting(TypePrint.X_REPORT,
                    UmkaConverterFactory.getConverter(intValue).convert(response));
        } else {
            checkError(response, TypePrint.X_REPORT, getMessage(response));
        }
    }

    @Override
    public void onIntroductionCompleted(Response response) {
        // Introduction, payout and correction requests in this state only open the cycle, so a
        // completion callback here is rejected by throwing.
        throw new IllegalStateException("Can't open operation day and print");
    }

    @Override
    public void onPayOutCompleted(Response response) {
        throw new IllegalStateException("Can't open operation day and print");
    }

    @Override
    public void onCorrectionCheckCompleted(Response response) {
        throw new IllegalStateException("Can't open operation day and print");
    }

    @Override
    public void onError(Throwable fault) {
        // Skipped while no receiver is set, for example before any request has been saved.
        if (receiver != null) {
            // The error carries the throwable's message, ErrorCode.UNKNOWN and the printing type
            // converted from TypePrint.UNKNOWN.
            receiver.onErrorPrinting(new PrinterErrorData(fault.getMessage(),
                    ErrorCode.UNKNOWN, convertToPrintingType(TypePrint.UNKNOWN)));
        }
    }

    // -1 when the response carries no document data
    private Integer getDocType(Response response) {
        // Requires response.getDocument() to be non-null, because only its data is checked. For
        // example, data with docType 3 returns 3.
        return response.getDocument().getData() == null ? -1 : response.getDocument().getData().getDocType().intValue();
    }
}
