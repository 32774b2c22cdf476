/*
 * Turns the card reader's host-exchange result, for a reconciliation run inside another
 * transaction, into a ReconciliationWithHostResponse and passes it to
 * ReconciliationDuringTransactionInternalHandler. Unlike the other reader handlers, it neither
 * disconnects the reader nor touches transaction data; the response carries everything, and the
 * other reader events are ignored.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;

public class ReconciliationDuringTransactionCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {
    private final ReconciliationDuringTransactionInternalHandler handler;

    public ReconciliationDuringTransactionCardReaderCallbackHandler(ReconciliationDuringTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
        int resultCode = transactionCompletionData.getResultCode();
        // Result code 0 maps to SUCCESSFUL and any other code to WITH_ERROR; the code, terminal
        // number, receipt and host result code pass through unchanged, and a message is built even
        // on success.
        handler.onReconciliationWithHostCompleted(new ReconciliationWithHostResponse(resultCode == 0 ? ResultType.SUCCESSFUL : ResultType.WITH_ERROR,
                errorMessage(resultCode, transactionCompletionData.getErrorMessage()), resultCode,
                transactionCompletionData.getTerminalNumber(), transactionCompletionData.getReceipt(), transactionCompletionData.getHostResultCode()));
    }

    /**
     * A non-empty message is returned as is when VirtualDeviceUtils.isV1B18() is true, and
     * otherwise prefixed with the code, e.g. 3 and "Host down" give "3, Host down"; a null or
     * empty message yields just the code, so success gives "0".
     */
    private String errorMessage(int resultCode, String errorMessage) {
        if (errorMessage != null && errorMessage.length() > 0) {
            if (VirtualDeviceUtils.isV1B18())
                return errorMessage;
            else
                return resultCode + ", " + errorMessage;
        } else
            return resultCode + "";
    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType, CompletionTransactionDataConv completionData) {

    }

    @Override
    public void onReceiveCardData(CardDataConv cardData) {

    }

    @Override
    public void confirmOnlineVerification() {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {

    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean isSignatureNeeded) {

    }

    @Override
    public void onRequiredHostAddress() {
    }
}
