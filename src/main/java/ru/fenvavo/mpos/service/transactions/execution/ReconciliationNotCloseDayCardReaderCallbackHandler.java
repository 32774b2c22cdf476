/*
 * Handles the card reader's final host-exchange result for a reconciliation that does not close
 * the day, driven by ReconciliationNotCloseDayStrategy. The reader is force-disconnected first,
 * and the disconnect callback copies the result code, terminal number and receipt into the shared
 * TransactionData. On result code 0, that data goes to TransactionInternalHandler and the strategy
 * completes the transaction. Any other code is reported as an AllError through the same handler,
 * and other reader events are ignored.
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
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationNotCloseDayStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReconciliationNotCloseDayCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final ReconciliationNotCloseDayStrategy transactionExecutionStrategy;

    private final TransactionInternalHandler handler;

    /**
     * Shared with the handler and the strategy; it is filled in here before either is notified,
     * and it is also wrapped into every TransactionErrorData.
     */
    private final TransactionData transactionData;

    private final CardReaderConv cardReader;

    public ReconciliationNotCloseDayCardReaderCallbackHandler(ReconciliationNotCloseDayStrategy transactionExecutionStrategy,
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
        // Nothing is recorded or reported until the reader confirms the forced disconnect; the
        // second argument is null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The result code is stored as text, e.g. 0 becomes "0"; these fields are filled
                // for success and error alike, so error reports carry them too.
                transactionData.setHostResultCode("" + transactionCompletionData.getResultCode());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());
                if (transactionCompletionData.getResultCode() == 0) {
                    // The handler receives the filled TransactionData before the strategy
                    // completes, so it sees the host result, terminal id and receipt first.
                    handler.onTransactionDataReceived(transactionData);
                    transactionExecutionStrategy.completeTransaction();
                } else if (transactionCompletionData.getHostResultCode() != null && transactionCompletionData.getResultCode() != 0) {
                    // When a host result code is present, the three-argument AllError form is
                    // used; with VirtualDeviceUtils.isV1B18() true the message passes as is,
                    // otherwise the code is prefixed, e.g. 12 and "Timeout" give "12, Timeout".
                    if (VirtualDeviceUtils.isV1B18()) {
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                    } else
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                } else if (transactionCompletionData.getErrorMessage() != null && transactionCompletionData.getErrorMessage().length() > 0) {
                    // No host result code but a non-empty message: the same prefix rule applies,
                    // with the two-argument AllError form.
                    if (VirtualDeviceUtils.isV1B18())
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                    else
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                } else {
                    if (transactionCompletionData.getHostResultCode() != null) {
                        handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                    }
                    // Last resort for a non-zero code with neither a host code nor a message: the
                    // message is passed unformatted, even if null or empty.
                    handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode())), new TransactionErrorData(transactionData, null));
                }
            }
        }, null);

    }

    /**
     * The remaining reader callbacks do nothing in this flow.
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
