/*
 * Maps a step-parameters service result to a library Result and dispatches it to the callback. A
 * successful result keeps the process going by requesting transaction data when the callback
 * implements SetTransactionDataCallbackHandler; otherwise it clears the ProcessDataHolder and
 * reports completion. Failures clear data, cancel the client and then report the result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SetStepParamsResultMapper;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

public class SetStepParamsHandlerImpl extends BaseHandler<SetStepParamsCallbackHandler> implements SetStepParamsHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetStepParamsHandlerImpl(SetStepParamsCallbackHandler callbackHandler,
                                    ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetStepParamsResult serviceResult) {
        Result result = new SetStepParamsResultMapper().transform(serviceResult);

        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Unlike the workflow-parameters handler, nothing in processDataHolder is reset before
            // requesting transaction data, so all stored process data carries into that step.
            if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
                ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(result);
            }
        } else {
            // Clearing and cancelling come before onCompleted, so the callback hears about the
            // failure only after the process has been torn down.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();

            callbackHandler.onCompleted(result);
        }
    }
}
