/*
 * Drives a reconciliation that runs in the middle of a transaction, in three phases: a register
 * request to the host, the card reader's own reconciliation, and a status request that confirms
 * it. init must run first to wire the handler and build the two request strategies.
 * registerReconciliation then creates the internal callback handler and points it at this
 * strategy, and confirmReconciliation reuses that instance. Results, errors and retry counts are
 * forwarded to the handler passed to init.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationDuringTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationDuringTransactionInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReconciliationStatusRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReconciliationRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

public class ReconciliationDuringTransactionExecutionStrategy {
    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Created anew by each registerReconciliation call and null before the first one;
     * confirmReconciliation uses whichever instance the latest call left here.
     */
    private ReconciliationDuringTransactionInternalCallbackHandler callbackHandler;
    private ReconciliationDuringTransactionInternalHandler handler;
    private ReconciliationDuringTransactionCardReaderCallbackHandler cardReaderCallbackHandler;
    private ReconciliationRequestExecutionStrategy reconciliationRequestExecutionStrategy;
    private ReconciliationStatusRequestExecutionStrategy reconciliationStatusRequestExecutionStrategy;

    private final InitializationChecker checker = new InitializationChecker();

    /**
     * Volatile so that a thread other than the one that ran init sees the flag; init sets it last,
     * after every collaborator has been assigned.
     */
    private volatile boolean initialized = false;

    private class InitializationChecker {
        void check() {
            if (!initialized) {
                throw new IllegalStateException(ReconciliationDuringTransactionExecutionStrategy.class.getSimpleName() + " is not initialized properly.");
            }
        }
    }

    public ReconciliationDuringTransactionExecutionStrategy(CardReaderConv cardReader,
                                                            TransactionDto transactionDto,
                                                            TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * Must be called before registerReconciliation, which is the only method that checks the flag;
     * the other entry points dereference handler or the strategies directly and throw
     * NullPointerException if init was skipped.
     */
    public void init(ReconciliationDuringTransactionInternalHandler handler) {
        this.handler = handler;
        reconciliationRequestExecutionStrategy = new ReconciliationRequestExecutionStrategy(transactionDto, transactionData);
        cardReaderCallbackHandler = new ReconciliationDuringTransactionCardReaderCallbackHandler(handler);
        reconciliationStatusRequestExecutionStrategy = new ReconciliationStatusRequestExecutionStrategy<>(transactionDto, transactionData);
        initialized = true;
    }

    /**
     * Each call replaces callbackHandler, so a later confirmReconciliation reports through the
     * instance created by the most recent registration.
     */
    public void registerReconciliation() {
        checker.check();
        callbackHandler = new ReconciliationDuringTransactionInternalCallbackHandler();
        callbackHandler.setTransactionExecutionStrategy(this);
        reconciliationRequestExecutionStrategy.createAndExecuteTransactionRegisterRequest(callbackHandler);
    }

    /**
     * Reports the register result to the handler before asking the card reader to reconcile, so
     * the handler sees the registration outcome first; reader events go to
     * cardReaderCallbackHandler, which wraps the same handler.
     */
    public void startReconciliationWithCardReader(RegisterTransactionOutputData<ReconciliationRegisterResponse> registerTransactionOutputData) {
        handler.onResult(registerTransactionOutputData);
        cardReader.reconciliation(cardReaderCallbackHandler);
    }

    public void confirmReconciliation() {
        // Passes null as the request data and reuses callbackHandler, so registerReconciliation
        // must have run first or the callback argument is null.
        reconciliationStatusRequestExecutionStrategy.createAndExecuteRequest(null, callbackHandler);
    }

    public void abortTransaction(String message, String code) {
        // The third argument of onError is always null from this path.
        handler.onError(message, code, null);
    }

    public void completeReconciliation(ConfirmOutputData<ReconciliationStatusResponse> reconciliationStatusResponseConfirmOutputData) {
        handler.onResult(reconciliationStatusResponseConfirmOutputData);
    }

    public void onRepeat(int count) {
        handler.onRepeat(count);
    }
}
