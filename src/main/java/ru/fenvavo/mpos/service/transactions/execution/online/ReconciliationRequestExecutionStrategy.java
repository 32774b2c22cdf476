/*
 * Sends the reconciliation (register) request to the server. Login, session, numbering, phone
 * time, reader type and the TID array are taken from the TransactionDto. The request is posted,
 * and the parsed ReconciliationRegisterResponse is handed back through
 * ReconciliationRegisterRequestNetworkCallbackReceiver. The transaction step throws, and the
 * status step does nothing.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class ReconciliationRequestExecutionStrategy implements OnlineRequestExecutionStrategy<ReconciliationInternalHandler,
        ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    private final TransactionDto transactionDto;
    /**
     * Stored at construction but not read by any method of this class.
     */
    private final TransactionData transactionData;

    public ReconciliationRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(ReconciliationInternalHandler transactionCallbackHandler) {
        // Reconciliation has no card-reader transaction step, so callers must skip this call
        // rather than expect a no-op.
        throw new UnsupportedOperationException("Do not needed for reconciliation!");
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> registerInfo) {
        // For rtp, the code is used only when both the reader type and its code are present.
        // Otherwise the literal "12" is sent, so the field is never null.
        ReconciliationRegisterDto data = new ReconciliationRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .rtp(transactionDto.getCardReaderType() != null && transactionDto.getCardReaderType().getCode() != null
                        ? transactionDto.getCardReaderType().getCode()
                        : "12")
                .TIDArray(transactionDto.getTIDArray())
                .build();

        RetrofitNetworkManager manager = RetrofitNetworkManager.getInstance();
        // Posted with the manager's current client configuration, with no per-request timeout or
        // attempt override.
        manager.executePostRequest(new ReconciliationRegisterRequest(data), ReconciliationRegisterResponse.class,
                new ReconciliationRegisterRequestNetworkCallbackReceiver(registerInfo));
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler handler) {
        // nothing to do for reconciliation
    }
}
