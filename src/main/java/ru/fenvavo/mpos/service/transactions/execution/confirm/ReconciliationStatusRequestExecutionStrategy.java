/*
 * Builds and sends the confirmation request for a reconciliation operation. prepareAndGetData
 * takes login, session, transaction and operational-day numbers, status and reconciliation id from
 * TransactionDto. It takes host result code, terminal id and terminal receipt from
 * TransactionData. createConfirmRequest wraps that data in a ReconciliationStatusRequest, and
 * createAndExecuteRequest sends it with ReconciliationStatusResponse as the expected response
 * type. Unlike the refund and reversal confirm strategies, the result goes back to the typed
 * internal handler through a dedicated callback receiver instead of a ConfirmResponseHandler.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationStatusDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusResponse;

/**
 * Выполнение подтверждения сверки итогов.
 *
 * @param <T> mPOS-хендлер для разных операций.
 */
public class ReconciliationStatusRequestExecutionStrategy<T extends ConfirmInternalHandler<ReconciliationStatusResponse>>
        extends ConfirmRequestExecutionStrategy<T, ReconciliationStatusDto> {
    /**
     * Both arguments are passed unchanged to the base class, which provides the transactionDto and
     * transactionData fields read in prepareAndGetData.
     */
    public ReconciliationStatusRequestExecutionStrategy(TransactionDto transactionDto,
                                                        TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ReconciliationStatusDto prepareAndGetData(TransactionConfirmationDto confirmationDto) {
        // Fields come from two sources: identifiers and status from the DTO, and terminal-side
        // results (host code, terminal id, receipt) from the transaction data. The request
        // therefore carries whatever both objects hold at the moment of the call.
        return new ReconciliationStatusDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalId(transactionData.getTerminalId())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .status(transactionDto.getStatus())
                .reconciliationID(transactionDto.getReconciliationId())
                .build();
    }

    @Override
    protected BaseRequest createConfirmRequest(ReconciliationStatusDto data) {
        return new ReconciliationStatusRequest(data);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return ReconciliationStatusResponse.class;
    }

    /**
     * The callback receiver is built directly from the internal handler, whose type parameter is
     * bound to ReconciliationStatusResponse, rather than from a ConfirmResponseHandler. The order
     * is fixed by the nesting: data first, then the request, then the send.
     */
    @Override
    public void createAndExecuteRequest(TransactionConfirmationDto confirmationDto, T internalHandler) {
        sendRequest(getResponseClass(), createConfirmRequest(prepareAndGetData(confirmationDto)),
                new ReconciliationStatusRequestNetworkCallbackReceiver(internalHandler));
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(T internalHandler) {
        return null;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler handler) {
        return null;
    }
}
