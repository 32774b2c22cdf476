/*
 * Sets the fixed order every confirmation follows and leaves each step to a subclass.
 * createAndExecuteRequest evaluates its arguments left to right. It gets the response class first,
 * then the confirmation data and the request built from it, then the response handler and the
 * receiver that wraps it. Only after that is the request posted. Subclasses share transactionDto
 * and transactionData, and prepareAndGetData may change them before the handler that reads them is
 * created.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

public abstract class ConfirmRequestExecutionStrategy<InternalHandler extends ConfirmInternalHandler, ConfirmData> {

    /**
     * Shared with subclasses: the same objects are read and updated during data preparation and
     * passed to the response handlers.
     */
    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;

    protected ConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                              final TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto,
                                        InternalHandler handler) {
        sendRequest(getResponseClass(),
                createConfirmRequest(prepareAndGetData(transactionConfirmationDto)),
                getNetworkReceiver(prepareResponseHandler(handler)));
    }

    protected void sendRequest(Class<? extends Mappable> dataClass,
                               BaseRequest request,
                               NetworkRequestCallbackReceiver callbackReceiver) {
        // Posts through the RetrofitNetworkManager singleton, passing the response class and the
        // receiver along with the request; this method itself returns nothing.
        RetrofitNetworkManager.getInstance().executePostRequest(request, dataClass, callbackReceiver);
    }

    protected abstract ConfirmData prepareAndGetData(TransactionConfirmationDto transactionConfirmationDto);

    protected abstract ConfirmResponseHandler prepareResponseHandler(InternalHandler handler);

    protected abstract BaseRequest createConfirmRequest(ConfirmData confirmData);

    protected abstract Class<? extends Mappable> getResponseClass();

    protected abstract NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler internalHandler);

}
