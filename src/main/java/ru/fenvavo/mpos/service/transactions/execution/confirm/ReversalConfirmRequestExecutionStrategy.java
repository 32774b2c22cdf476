/*
 * Builds the confirmation request that continues a reversal (cancel) after its online step.
 * prepareAndGetData copies phone and email from the confirmation into both TransactionDto and
 * TransactionData. It then sends only identifiers, contact data and, when known, the card method,
 * which is far fewer fields than a refund confirmation. The request goes out as
 * ReversalContinueRequest, expects ReversalContinueResponse and reports through a
 * ReversalContinueRequestNetworkCallbackReceiver around a ConfirmResponseHandlerImpl.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueResponse;

/**
 * The handler type is fixed to TransactionInternalHandler rather than left generic. The cash and
 * Alipay factories create this class for CANCEL, alongside ReversalRequestExecutionStrategy.
 */
public class ReversalConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {
    public ReversalConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(TransactionConfirmationDto confirmationDto) {
        // Unlike the refund confirmation, no signature is copied here. A null confirmation leaves
        // the stored contact data untouched.
        if (confirmationDto != null) {
            transactionDto.setPhone(confirmationDto.getPhone());
            transactionDto.setEmail(confirmationDto.getEmail());

            transactionData.setPhone(confirmationDto.getPhone());
            transactionData.setEmail(confirmationDto.getEmail());
        }
        ConfirmDto.Builder builder = new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone()).email(transactionDto.getEmail());
        // The card method is left unset when it is null, so the builder keeps whatever default it
        // holds for that field.
        if (transactionDto.getCardMethod() != null) {
            builder.cardMethod(transactionDto.getCardMethod().getCode());
        }
        return builder.build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(TransactionInternalHandler internalHandler) {
        // Uses the same handler pairing as for refunds; getNetworkReceiver wraps the returned
        // handler.
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto data) {
        return new ReversalContinueRequest(data);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return ReversalContinueResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler handler) {
        return new ReversalContinueRequestNetworkCallbackReceiver(handler);
    }
}
