/*
 * Drives a reconciliation run inside a transaction and reports each stage to a
 * ReconciliationFlowHandler. onStartReconciliation hands this handler to a
 * ReconciliationDuringTransactionExecutionStrategy and starts registration. A successful
 * registration moves status to WORKING_WITH_HOST. A host result code of zero stores host details
 * in the shared TransactionData and triggers confirmation. A successful confirmation updates the
 * operational-day and transaction counters before completion is reported. Any failing step goes
 * through onError, which reports an error built from the result or host code.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationDuringTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

public class ReconciliationDuringTransactionInternalHandlerImpl implements ReconciliationDuringTransactionInternalHandler {

    private final ReconciliationFlowHandler reconciliationFlowHandler;

    /**
     * Its counters holder receives the new operational day and transaction number after a
     * successful confirmation.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * The same TransactionData instance given to the execution strategy, so host values written
     * here are visible to it; it is also attached to every error report.
     */
    private final TransactionData transactionData;
    private final SessionExpiringController sessionExpiringController;
    private final ReconciliationDuringTransactionExecutionStrategy executionStrategy;

    /**
     * The card reader and transaction DTO are used only to build the execution strategy.
     */
    public ReconciliationDuringTransactionInternalHandlerImpl(CardReaderConv terminal,
                                                              ReconciliationFlowHandler handler,
                                                              DynamicDataHolder holder,
                                                              SessionExpiringController sessionExpiringController,
                                                              TransactionDto transactionDto,
                                                              TransactionData transactionData) {
        this.reconciliationFlowHandler = handler;
        this.dynamicDataHolder = holder;
        this.transactionData = transactionData;
        this.sessionExpiringController = sessionExpiringController;

        this.executionStrategy = new ReconciliationDuringTransactionExecutionStrategy(
                terminal,
                transactionDto,
                transactionData
        );
    }

    @Override
    public void onStartReconciliation() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
        // The strategy gets this handler before the register request is sent, so it already has a
        // receiver for the results that follow.
        executionStrategy.init(this);
        executionStrategy.registerReconciliation();
    }

    @Override
    public void onResult(RegisterTransactionOutputData data) {
        // Each server reply is first passed to a session-prolongation proxy built around the
        // session-expiring controller, then interpreted here.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else {
            onError(data.getDescription(), data.getResultCode(), null);
        }
    }

    @Override
    public void onReconciliationWithHostCompleted(ReconciliationWithHostResponse response) {
        // Only host result code 0 counts as approval, and it is stored as the string "0". Any
        // other code reports an error carrying the host result code and a null result code.
        if (response.getResultCode() == 0) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);

            transactionData.setHostResultCode("" + response.getResultCode());
            transactionData.setTerminalId(response.getTerminalId());
            transactionData.setTerminalReceipt(response.getReceipt());

            // Confirmation starts only after the host result code, terminal id and receipt are
            // stored in the transaction data.
            executionStrategy.confirmReconciliation();
        } else {
            onError(response.getDescription(), null, response.getHostResultCode());
        }
    }

    @Override
    public void onResult(ConfirmOutputData<ReconciliationStatusResponse> data) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // Both counters are replaced by the values the server returns rather than being
            // incremented locally.
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(
                    data.getResponse().getNewOperationalDay()
            );
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(
                    data.getResponse().getNewTransactionNumber()
            );

            reconciliationFlowHandler.onTransactionCompleted();
        } else {
            onError(data.getDescription(), data.getResultCode(), null);
        }
    }

    @Override
    public void onError(String errorTitle, String resultCode, String hostResultCode) {
        // The error is built from title, result code and host result code, any of which may be
        // null. It is paired with the current transaction data and null as the second
        // TransactionErrorData argument.
        reconciliationFlowHandler.onError(
                AllError.getErrorHandlerHostReader(
                        errorTitle,
                        resultCode,
                        hostResultCode
                ),
                new TransactionErrorData(
                        transactionData,
                        null
                )
        );
    }

    /**
     * Reports REGISTERING_OPERATION whenever the strategy signals a register request, in addition
     * to the same report made in onStartReconciliation.
     */
    @Override
    public void onSendRegisterRequest() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onRepeat(int countRequest) {
        // The repeat count is forwarded unchanged to the flow handler.
        reconciliationFlowHandler.onRepeat(countRequest);
    }
}
