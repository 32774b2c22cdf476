/*
 * Turns each outcome of a parser network call into a ParserOutputData and passes it to the
 * ParserResponseHandler held by the base receiver, with one result type per callback.
 */
package ru.fenvavo.mpos.service.transactions.network.parser;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ParserOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ParserResponseHandler;

public class ParserRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ParserResponse, ParserResponseHandler> {

    public ParserRequestNetworkCallbackReceiver(ParserResponseHandler parserResponseHandler) {
        super(parserResponseHandler);
    }

    @Override
    public void onSuccess(ParserResponse networkResponse) {
        // On success the message slot is null and the parsed response is attached.
        handler.onResult(new ParserOutputData(ResultType.SUCCESSFUL, null, networkResponse));
    }

    @Override
    public void onError(ParserResponse networkResponse) {
        // An error response still carries the parsed body, and its result string becomes the
        // message.
        handler.onResult(new ParserOutputData(ResultType.WITH_ERROR, networkResponse.getResultString(), networkResponse));
    }

    @Override
    public void onException(MappedException mappedException) {
        // No response object exists after an exception, so the response slot is null and the
        // message comes from the mapped exception.
        handler.onResult(new ParserOutputData(ResultType.WITH_EXCEPTION, mappedException.getResultString(), null));
    }
}
