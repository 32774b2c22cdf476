/*
 * Turns the network outcome of a reversal continue call into one
 * TransactionOperationConfirmOutputData and hands it to the confirm handler given at construction.
 * Each of the three callbacks reports a different ResultType.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.TransactionOperationConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

public class ReversalContinueRequestNetworkCallbackReceiver
		extends BaseNetworkRequestCallbackReceiver<ReversalContinueResponse, ConfirmResponseHandler> {

	public ReversalContinueRequestNetworkCallbackReceiver(ConfirmResponseHandler onceInitializedListener) {
		super(onceInitializedListener);
	}

	@Override
	public void onSuccess(ReversalContinueResponse response) {
		// On success the result code and the response are passed on, with no message text.
		handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
	}

	@Override
	public void onError(ReversalContinueResponse response) {
		handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
	}

	@Override
	public void onException(MappedException exception) {
		// There is no response body here, so ExceptionParser supplies the result code and the
		// response slot is null.
		handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(exception), exception.getResultString(), null));
	}
}
