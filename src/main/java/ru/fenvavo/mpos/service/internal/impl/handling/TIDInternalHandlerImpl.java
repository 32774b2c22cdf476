/*
 * Adapts the transaction-flow callbacks to a terminal-id request, forwarding only what the
 * TIDFlowHandler needs. A completed terminal-id result is passed on as is. Both error callbacks
 * end the flow by passing null to the same completion method. Every other transaction callback is
 * an empty method, so those events are ignored.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class TIDInternalHandlerImpl implements TIDInternalHandler {

    private final TIDFlowHandler tidFlowHandler;

    public TIDInternalHandlerImpl(TIDFlowHandler tidFlowHandler) {
        this.tidFlowHandler = tidFlowHandler;
    }

    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {

    }

    @Override
    public void onCompliteWithTID(TerminalIdResultConvData terminalIdResultConvData) {
        // The converted terminal-id data goes to the flow handler unchanged.
        tidFlowHandler.onCompliteWithTID(terminalIdResultConvData);
    }


    @Override
    public void onResult(ConfirmOutputData confirmOutputData) {

    }

    @Override
    public void onUserInformationRequested(boolean isAuth, boolean isSMC) {

    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {

    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {

    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        // An error is reported as a completion with null data, so the flow handler must treat null
        // as failure.
        this.tidFlowHandler.onCompliteWithTID(null);
    }

    @Override
    public void onTransactionInit() {

    }

    @Override
    public void onConfigurationCompleted() {

    }

    @Override
    public void onSendRegisterRequest() {

    }

    @Override
    public void onSendOnlineRequest() {

    }

    @Override
    public void onSendConfirmRequest() {

    }

    @Override
    public void onTransactionCompleted() {

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onRepeat(int repeat) {

    }

    @Override
    public void onTransactionStarted() {

    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {

    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // An error that could be retried also ends the flow with null data, since no retry is
        // started here.
        this.tidFlowHandler.onCompliteWithTID(null);
    }

    @Override
    public void onSendOrderComplete() {

    }

}
