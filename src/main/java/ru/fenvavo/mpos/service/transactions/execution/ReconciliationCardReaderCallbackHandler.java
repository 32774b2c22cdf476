/*
 * Handles the card reader's final host-exchange result for a reconciliation run under
 * ReconciliationTransactionExecutionStrategy. When onTransactionWithHostCompleted fires, the
 * reader is force-disconnected first. Only inside the disconnect callback are the result code,
 * terminal number and receipt copied into the shared TransactionData. A zero result code moves the
 * strategy on to its confirm request. Any other code becomes an AllError, reported through
 * TransactionInternalHandler together with that same TransactionData, and the remaining
 * card-reader events have no effect here.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReconciliationCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {
    private final ReconciliationTransactionExecutionStrategy transactionExecutionStrategy;
    private final TransactionInternalHandler handler;
    /**
     * Shared with the strategy and the handler; this class writes the host result, terminal id and
     * receipt into it before either of them is called, and it is wrapped into every
     * TransactionErrorData.
     */
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;

    public ReconciliationCardReaderCallbackHandler(ReconciliationTransactionExecutionStrategy transactionExecutionStrategy,
                                                   TransactionInternalHandler handler,
                                                   TransactionData transactionData,
                                                   CardReaderConv cardReader) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
    }

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
        // Result handling is deferred into the disconnect callback, so the reader is released
        // before the strategy or the handler sees anything; the second argument is passed as null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The reader's integer result code is stored as text, so 0 becomes "0" and 57
                // becomes "57"; these three fields are set on every outcome, success or error.
                transactionData.setHostResultCode("" + transactionCompletionData.getResultCode());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());
                // Zero is the one success value; the strategy then sends its confirm request and
                // no error is reported.
                if (transactionCompletionData.getResultCode() == 0) {
                    transactionExecutionStrategy.sendConfirmRequest(null);
                } else if (transactionCompletionData.getHostResultCode() != null && transactionCompletionData.getResultCode() != 0) {
                    // With VirtualDeviceUtils.isV1B18() true, the reader's message is used as is;
                    // otherwise the result code is prefixed, e.g. code 5 with message "Declined"
                    // gives "5, Declined".
                    if (VirtualDeviceUtils.isV1B18()) {
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                    } else
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                } else if (transactionCompletionData.getErrorMessage() != null && transactionCompletionData.getErrorMessage().length() > 0) {
                    // Reached when there is no host result code but there is a non-empty message;
                    // the same prefix rule applies, using the two-argument AllError form.
                    if (VirtualDeviceUtils.isV1B18())
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                    else
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                } else {
                    if (transactionCompletionData.getHostResultCode() != null) {
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                    }
                    // Fallback for a non-zero code with neither a host result code nor a non-empty
                    // message: the raw message, possibly null or empty, is passed along with the
                    // result code text.
                    handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                }
            }
        }, null);
    }

    /**
     * Of the reader events, only onTransactionWithHostCompleted changes state here; the
     * completion, card data, verification, application selection and host address callbacks do
     * nothing.
     */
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
