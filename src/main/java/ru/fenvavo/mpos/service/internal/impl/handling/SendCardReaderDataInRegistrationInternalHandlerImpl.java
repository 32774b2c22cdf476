/*
 * Converts the card-reader answer received at registration into a SendCardReaderDataResult for the
 * handler, which BaseInternalHandler holds. Each onResult makes exactly one handle call, and the
 * reader type depends on the result.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Passes the server's answer to the reader's code and PIN at registration on: the reader type
 * from the answer on success, UNKNOWN otherwise.
 */
public class SendCardReaderDataInRegistrationInternalHandlerImpl extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> {

    public SendCardReaderDataInRegistrationInternalHandlerImpl(SendCardReaderDataHandler handler) {
        super(handler);
    }

    /**
     * The reader type comes from the response only when the result is SUCCESSFUL and a response
     * exists. For example, SUCCESSFUL with a null response still gives UNKNOWN while the result
     * type stays SUCCESSFUL, so a handler should check the reader type as well.
     */
    @Override
    public void onResult(SendCardReaderDataOutputData<SendCardReaderDataInRegistrationResponse> outputData) {
        if (outputData.getResultType() != ResultType.SUCCESSFUL || outputData.getResponse() == null) {
            handler.handle(new SendCardReaderDataResult(outputData.getResultType(), outputData.getDescription(),
                    CardReaderType.UNKNOWN));
        } else {
            handler.handle(new SendCardReaderDataResult(outputData.getResultType(), outputData.getDescription(),
                    outputData.getResponse().getCardReaderType()));
        }
    }
}
