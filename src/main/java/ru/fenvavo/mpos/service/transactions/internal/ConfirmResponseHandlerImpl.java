/*
 * Handles the server's reply to a transaction confirmation where no card reader is involved. Every
 * result except WITH_EXCEPTION is forwarded to TransactionInternalHandler, and an exception
 * becomes an error the user may retry. On success, the reversal settings are copied into the
 * shared TransactionData and the data is reported. Completion is also reported immediately for
 * types other than PAYMENT and EXPENSE.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

public class ConfirmResponseHandlerImpl
        implements ConfirmResponseHandler<TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse>> {

    private final TransactionData transactionData;
    private final TransactionInternalHandler handler;

    public ConfirmResponseHandlerImpl(TransactionInternalHandler handler,
                                      TransactionData transactionData) {
        this.transactionData = transactionData;
        this.handler = handler;
    }

    @Override
    public void onResult(TransactionOperationConfirmOutputData<? extends AbstractConfirmResponse> data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        } else {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }

        // Runs after the forwarding above, so the handler receives the raw result before the
        // data-received and completion notices.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            this.transactionData.setReversible(EmptyUtils.getLastNotNullGotValueOrDefault(true,
                    () -> data.getResponse().getReversible()));
            this.transactionData.setAutoReversible(data.getResponse().getAutoReversible());
            this.transactionData.setReversalAvailabilityLimit(data.getResponse().getReversalAvailabilityLimit());
            // The starting point is read from the output data, while its GMT variant comes from
            // the response.
            this.transactionData.setReversalAvailabilityStartingPoint(data.getReversalAvailabilityStartingPoint());
            this.transactionData.setReversalAvailabilityStartingPointGMT(data.getResponse()
                    .getReversalAvailabilityStartingPointGMT());
            handler.onTransactionDataReceived(transactionData);
            // PAYMENT and EXPENSE are left open here for a later confirmation step, and every
            // other type, such as REFUND, is completed now.
            if (!shouldTransactionBeConfirmed()) {
                handler.onTransactionCompleted();
            }
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()),
                    new TransactionErrorData(transactionData, null));
        }
    }

    @Override
    public void onRepeat(int value) {
        this.handler.onRepeat(value);
    }

    /**
     * True only for PAYMENT and EXPENSE.
     */
    private boolean shouldTransactionBeConfirmed() {
        return transactionData.getTransactionType() == TransactionTypeConv.PAYMENT || transactionData.getTransactionType() == TransactionTypeConv.EXPENSE;
    }
}
