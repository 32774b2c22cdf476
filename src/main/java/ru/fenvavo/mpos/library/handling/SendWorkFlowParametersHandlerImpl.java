/*
 * Turns the service's result for sending workflow parameters into a library Result and routes it
 * to the caller's callback. On success, a callback that also implements
 * SetTransactionDataCallbackHandler is asked for transaction data so the flow continues; any other
 * callback gets the result as final after held data is cleared. On failure all held process data
 * is cleared, the client is cancelled, and the callback receives the failed result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SendWorkFlowDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendWorkFlowParametersResultMapper;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendWorkFlowParametersHandlerImpl extends BaseHandler<SendWorkFlowDataCallbackHandler>
        implements SendWorkFlowParametersHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendWorkFlowParametersHandlerImpl(SendWorkFlowDataCallbackHandler callbackHandler, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendWorkFlowParametersResult serviceResult) {
        Result result = new SendWorkFlowParametersResultMapper().transform(serviceResult);
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
                // Only the payment workflow parameters are reset, not all held data, so whatever
                // else processDataHolder keeps is still there for the transaction data step that
                // follows.
                processDataHolder.setPaymentWorkflowParameters(null);
                ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(result);
            }
        } else {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();

            callbackHandler.onCompleted(result);
        }
    }
}
