/*
 * Handles the server's reply to a transaction registration and steers the transaction from it.
 * Every result except an exception is first reported to the handler, and then the result type
 * picks a branch. Success copies merchant and terminal details into the shared TransactionData and
 * moves the flow on. A host decline or an unavailable issuer aborts, and an error advances the
 * transaction counters and aborts. The handler and strategy are set through setters after
 * construction and must both be set before the first onResult call, since they are dereferenced
 * without checks.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainerResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRegisterTransactionResponse;

public class TransactionRegisterInternalCallbackHandler implements InternalHandler<RegisterTransactionOutputData<RegisterTransactionResponse>> {

    private TransactionInternalHandler handler;
    private TransactionExecutionStrategy transactionExecutionStrategy;
    private final TransactionData transactionData;

    public TransactionRegisterInternalCallbackHandler(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public void setTransactionExecutionStrategy(TransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    public void setHandler(TransactionInternalHandler handler) {
        // Passing null keeps the current handler instead of clearing it.
        if (handler != null) this.handler = handler;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        // A WITH_EXCEPTION result is not reported as a result; it aborts with the option to retry,
        // and since none of the branches below matches it, nothing else happens.
        if (data.getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());

        // A host decline or an unavailable issuer bumps the counters here, once; the decline
        // strategy below then only aborts the transaction.
        if (data.getResultType() == ResultType.DECLINED_BY_HOST || data.getResultType() == ResultType.ISSUER_UNAVAILABLE) {
            handler.onAppendTransactionDayAndNumberForReversal();
            handler.onIncreaseTransactionNumberAndOperDay();
        }

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            successfullStrategy(data);
        } else if (data.getResultType() == ResultType.DECLINED_BY_HOST || data.getResultType() == ResultType.ISSUER_UNAVAILABLE) {
            declineByHostStrategy(data);
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            errorStrategy(data);
        }
    }


    private void errorStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        // Unlike a decline, an error reaches this point without the counter update in onResult, so
        // this branch does the append and increase itself before aborting.
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();
        transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
    }

    private void declineByHostStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
    }

    private void successfullStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> data) {
        // On success only the reversal append runs; the transaction number and operational day are
        // not increased here.
        handler.onAppendTransactionDayAndNumberForReversal();

        switch (transactionData.getMoneyInteractionType()) {
            case ECOM:
                // For ECOM, the form URL is taken only when the response is the ECOM subtype, and
                // that response must then carry a PI data container.
                if (data.getResponse() instanceof EcomRegisterTransactionResponse)
                    transactionData.setFormUrl(data.getResponse().getPIdataContainer().getFormUrl());
                break;
            default:
                break;
        }

        transactionData.processingConfirmation();

        final RegisterTransactionResponse rtr = data.getResponse();

        // Merchant details from the response are copied first so the PI data container, when
        // present, can then replace the firm ID and add terminal IDs.
        transactionData.setFirmId(rtr.getMerchantId());
        transactionData.setFirmTitle(rtr.getMerchantName());
        transactionData.setFirmAddress(rtr.getMerchantAddress());
        transactionData.setFirmPhone(rtr.getMerchantPhone());
        transactionData.setFirmWeb(rtr.getMerchantWeb());
        transactionData.setFirmInn(rtr.getMerchantInn());
        transactionData.setTransactionGeoLocation(rtr.getTransactionGeoLocation());

        if (rtr.getPIdataContainer() != null) {
            PIdataContainerResponse containerResponse = getPIData(rtr);

            // Each getter and setter pair goes to EmptyUtils.setNotNullGotValue; for example, the
            // firm ID set from getMerchantId above may be replaced by the container's merchant ID.
            EmptyUtils.setNotNullGotValue(containerResponse::getMerchantId, transactionData::setFirmId);
            EmptyUtils.setNotNullGotValue(containerResponse::getTerminalId, transactionData::setTerminalId);
            EmptyUtils.setNotNullGotValue(containerResponse::getMerchantExternalId, transactionData::setFirmExternalId);
            EmptyUtils.setNotNullGotValue(containerResponse::getTerminalExternalId, transactionData::setTerminalExternalId);
        }

        // Card strategies restart the transaction with false, while all other strategies ask the
        // handler for user information with both flags false. For ECOM strategies the handler must
        // also implement EcomTransactionInternalHandler, or the casts below throw
        // ClassCastException.
        if (transactionExecutionStrategy instanceof AbstractCardTransactionExecutionStrategy) {
            ((AbstractCardTransactionExecutionStrategy) transactionExecutionStrategy).startTransaction(false);
        } else {

            handler.onUserInformationRequested(false, false);

            if (transactionExecutionStrategy instanceof EcomPaymentTransactionExecutionStrategy) {
                // transactionData содержит установленный formUrl с register запроса
                ((EcomTransactionInternalHandler) handler).onFormUrlRequested(transactionData.getFormUrl());
                ((EcomTransactionInternalHandler) handler).onPreviewTransactionDataReceived(transactionData);
            } else if (transactionExecutionStrategy instanceof EcomRefundTransactionExecutionStrategy) {
                ((EcomTransactionInternalHandler) handler).onPreviewTransactionDataReceived(transactionData);
                // A refund is completed right after the preview is sent; a payment receives the
                // form URL first and is not completed here.
                handler.onTransactionCompleted();
            }

        }
    }

    @Override
    public void onRepeat(int repeatCount) {
        // Retry counts are forwarded unchanged.
        handler.onRepeat(repeatCount);
    }

    private PIdataContainerResponse getPIData(RegisterTransactionResponse rtr) {
        return rtr.getPIdataContainer();
    }

}
