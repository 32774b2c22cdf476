/*
 * State used while it is not yet known whether the cycle is open. Each request method saves the
 * operation and asks the device for cash box status instead of performing it. When a valid status
 * arrives, onCashBoxStatusPrepared builds a CycleClosedState or a CycleOpenedState. It passes that
 * state, with the saved receiver, operation and data, to the state holder. Printing callbacks do
 * nothing here, since this state sends only status requests.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaStrategyFiscal;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public class UnknownState extends FiscalState {

    /**
     * The fiscal strategy is passed where a StateHolder is expected, so UmkaStrategyFiscal must
     * implement that interface.
     */
    public UnknownState(final UmkaStrategyFiscal fiscal) {
        super(fiscal);
    }

    @Override
    public void printRepeatLastCheck(final PrinterCallbackReceiverUmka receiver, final RepeatLastFiscalUmkaOperationData baseUmkaOperationData) {
        // All eight request methods follow this pattern: the real request waits until the status
        // shows whether the cycle is open.
        stubOperation(receiver, UmkaOperation.RepeatLast, baseUmkaOperationData);
    }

    @Override
    public void printRepeatCheck(final PrinterCallbackReceiverUmka receiver, final RepeatUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Repeat, baseUmkaOperationData);
    }

    @Override
    public void printFiscalCheck(final PrinterCallbackReceiverUmka receiver, final FiscalUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Fiscal, baseUmkaOperationData);
    }

    @Override
    public void printReportZ(final PrinterCallbackReceiverUmka receiver, final ZReportUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.ZReport, baseUmkaOperationData);
    }

    @Override
    public void printReportX(final PrinterCallbackReceiverUmka receiver, final XReportUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.XReport, baseUmkaOperationData);
    }

    @Override
    public void sendIntroduction(final PrinterCallbackReceiverUmka receiver, final EncashmentUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Introduction, baseUmkaOperationData);
    }

    @Override
    public void sendPayOut(final PrinterCallbackReceiverUmka receiver, final EncashmentUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Payout, baseUmkaOperationData);
    }

    @Override
    public void printCorrectionCheck(final PrinterCallbackReceiverUmka receiver, final CorrectionUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Correction, baseUmkaOperationData);
    }

    /**
     * Responses to print requests are not expected in this state and are ignored.
     */
    @Override
    public void onCheckRePrinted(final Response response) {

    }

    @Override
    public void onCycleClosed(final Response response) {

    }

    @Override
    public void onCycleOpened(final Response response) {

    }

    @Override
    public void onPrintReceipt(final Response response) {

    }

    @Override
    public void onDocumentReceived(final Response response) {

    }

    @Override
    public void onXReportReceived(final Response response) {

    }

    @Override
    public void onIntroductionCompleted(final Response response) {

    }

    @Override
    public void onPayOutCompleted(final Response response) {

    }

    @Override
    public void onCorrectionCheckCompleted(final Response response) {

    }

    @Override
    public void onCashBoxStatusPrepared(final Response response) {
        // hand the pending operation over to the state matching the cycle status
        FiscalState state;
        // Any non-null cycle flag, whatever its value, selects CycleOpenedState; only a missing
        // flag selects CycleClosedState. On the path through onCashBoxStatusReceived,
        // cashboxStatus was set just before this hook runs.
        if (cashboxStatus.getFsStatus().getCycleIsOpen() == null) {
            state = new CycleClosedState(stateHolder);
        } else {
            state = new CycleOpenedState(stateHolder);
        }
        // The new state shares the same holder, and the pending operation and data travel with it
        // rather than staying here.
        stateHolder.setNewState(receiver, state, currentOperation, baseUmkaOperationData);
    }

    @Override
    public void onError(final Throwable t) {
        // Unlike CycleOpenedState.onError, the error type follows the pending operation; a failed
        // status request made for a Fiscal operation is reported as FISCAL_TRANSACTION.
        error(t.getMessage(), ErrorCode.UNKNOWN);
    }
}
