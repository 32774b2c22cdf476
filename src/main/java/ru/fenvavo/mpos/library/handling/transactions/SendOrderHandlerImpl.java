/*
 * Reports the send-order step of a transaction flow: success calls onSendOrderComplete, and any
 * other result calls onError with an ErrorHandler and TransactionErrorData built from the result.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.errors.ServerError;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.result.SendOrderResult;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class SendOrderHandlerImpl extends BaseHandler<TransactionFlowCallbackHandler> implements SendOrderHandler {

    public SendOrderHandlerImpl(TransactionFlowCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(SendOrderResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onSendOrderComplete();
        } else {
            // The error data always carries SERVER_ERROR and WRONG_ACTIVATION_CODE with the
            // result's description, whatever the actual result code; the first argument is null.
            TransactionErrorData errorData = new TransactionErrorData(null,
                    new ServerError(ErrorEnum.SERVER_ERROR,
                            result.getDescription(), ResultCode.WRONG_ACTIVATION_CODE)
            );
            // The actual result code reaches the caller only through this ErrorHandler, together
            // with the description.
            ErrorHandler handler = AllError.getErrorHandlerServer(result.getDescription(), result.getResultCode());
            callbackHandler.onError(handler, errorData);
        }

    }
}
