/*
 * Turns the three network outcomes for a printing-check request into one PrintingCheckOutputData,
 * delivered through the inherited handler's onResult. Success and error both carry the server
 * result code and response; exceptions carry no response.
 */
package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class PrintingCheckRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PrintingCheckResponse, SessionInternalHandler<PrintingCheckOutputData>> {

    public PrintingCheckRequestNetworkCallbackReceiver(SessionInternalHandler<PrintingCheckOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(PrintingCheckResponse response) {
        // On success the result string is null; callers should read the code and the response.
        handler.onResult(new PrintingCheckOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                null, response));
    }

    @Override
    public void onError(PrintingCheckResponse response) {
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException exception) {
        // With no server response, the result code comes from ExceptionParser and the text from
        // the exception itself.
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_EXCEPTION, (new ExceptionParser().parseResultCode(exception)),
                exception.getResultString(), null));
    }
}
