/*
 * Handles the server's answer to the sent card reader data. The mapped result is always reported
 * first. On success with a known reader type, if the callback is also a
 * GetCardReaderInformationCallbackHandler, the flow chains a reader-information request for that
 * type, handled by GetCardReaderInformationHandlerImpl with the same dispatcher, holder and
 * client. An unknown type or a failed result clears process data, cancels the process and reports
 * completion. Repeat notifications reach the callback through BaseHandler.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendReaderDataResultMapper;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendCardReaderDataHandlerImpl extends BaseHandler<SendCardReaderDataCallbackHandler> implements SendCardReaderDataHandler {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendCardReaderDataHandlerImpl(ServiceDispatcher serviceDispatcher,
                                         SendCardReaderDataCallbackHandler callbackHandler,
                                         ProcessDataHolder processDataHolder,
                                         M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendCardReaderDataResult result) {
        Result mappedResult = new SendReaderDataResultMapper().transform(result);
        // Reported before any branching, so in the unknown-type case the callback gets this mapped
        // result and then a separate error result through onCompleted.
        callbackHandler.onReaderDataSendingCompleted(mappedResult);
        // Success here is judged from the raw result's type, not from the mapped result.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            if (result.getCardReaderType() != CardReaderType.UNKNOWN) {
                // If the callback lacks this interface, nothing further happens: there is no next
                // request, no cancel and no onCompleted.
                if (callbackHandler instanceof GetCardReaderInformationCallbackHandler) {
                    serviceDispatcher.getCardReaderInformation(result.getCardReaderType(),
                            new GetCardReaderInformationHandlerImpl(serviceDispatcher,
                                    (GetCardReaderInformationCallbackHandler) callbackHandler,
                                    processDataHolder,
                                    m4BankMposClientInterface));
                }
            } else {
                processDataHolder.clearAllData();
                m4BankMposClientInterface.cancel();
                // The error result carries WITH_ERROR, a message that includes the received type
                // code, and the server's original result code.
                callbackHandler.onCompleted(new Result(ResultType.WITH_ERROR,
                        String.format("Wrong card reader type has come from server (%s).)",
                                result.getCardReaderType().getCode()),
                        result.getResultCode()));
            }
        } else {
            // Same teardown as the unknown-type case, but the callback gets the mapped result
            // itself.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(mappedResult);
        }
    }
}
