/*
 * Decides what follows once the user has picked a transaction, by checking which callback
 * interface the caller supplied. A data-setting callback is either asked for transaction data when
 * partial refund is enabled or given the selected transaction's full amount through
 * TransactionManager. A reader-choosing callback starts a card reader lookup, and any other
 * callback starts the transaction at once from the shared ProcessDataHolder with a new
 * TransactionFlowHandlerImpl. The selected transaction in the holder must be non-null on the first
 * and last paths.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.conversion.PiDataTypeToMoneyInteractionTypeConverter;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

/**
 * The result passed to handle is never read; every decision comes from the callback's type and the
 * holder.
 */
public class SelectTransactionHandlerImpl implements SelectTransactionHandler {

    private final SelectTransactionCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final TransactionManager transactionManager;
    private final ServiceDispatcher serviceDispatcher;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SelectTransactionHandlerImpl(SelectTransactionCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                                        TransactionManager transactionManager, ServiceDispatcher serviceDispatcher,
                                        M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.transactionManager = transactionManager;
        this.serviceDispatcher = serviceDispatcher;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SelectTransactionResult result) {
        // A callback that is neither a SetTransactionDataCallbackHandler nor a reader-choosing one
        // is cast to TransactionFlowCallbackHandler, so it must be one or this throws
        // ClassCastException.
        if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
            // With partial refund enabled the caller supplies the data; otherwise the full
            // selected amount is set with no further question.
            if (processDataHolder.isPartRefundEnabled()) {
                ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
            } else {
                // The amount goes through TransactionManager here, while the last branch writes it
                // to the holder directly.
                transactionManager.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
            }
        } else if (callbackHandler instanceof GetCardReaderForTransactionCallbackHandler) {
            // A flow on the card reader gets its reader first, as a card payment does after the
            // amount; the transaction goes on once the reader is connected.
            serviceDispatcher.getCardReaderForTransaction(new GetCardReaderForTransactionHandlerImpl(
                    (GetCardReaderForTransactionCallbackHandler) callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
        } else {
            // A flow with no amount step (a cash refund) takes the whole selected transaction.
            if (processDataHolder.getSelectedTransaction().getAmount() != null) {
                // A null amount leaves whatever amount the holder already has.
                processDataHolder.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
            }
            // The new flow handler shares this holder and client, so its housekeeping acts on the
            // same state.
            TransactionFlowHandlerImpl transactionFlowHandler = new TransactionFlowHandlerImpl((TransactionFlowCallbackHandler) callbackHandler,
                    processDataHolder, m4BankMposClientInterface);
            // The transaction data is built from the holder at this call, after the amount above
            // has been stored.
            serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                    transactionFlowHandler);
        }
    }

    /**
     * Converts the selected transaction's payment instrument data type into a money interaction
     * type and stores it in the holder.
     */
    private void setMoneyInteractionType() {
        // Both the selection and its data type must be present; otherwise the holder's existing
        // money interaction type stays as it is.
        if (processDataHolder.getSelectedTransaction() != null && processDataHolder.getSelectedTransaction().getPiDataType() != null) {
            processDataHolder.setTransactionMoneyInteractionType(new PiDataTypeToMoneyInteractionTypeConverter()
                    .forward(processDataHolder.getSelectedTransaction().getPiDataType()));
        }
    }
}
