/*
 * Finishes the add-card-reader flow: when the final request result arrives, handle wipes the
 * per-process data kept in ProcessDataHolder and then passes the result's type, description and
 * code to the callback handler supplied through BaseHandler.
 */
package ru.fenvavo.mpos.library.handling.cardreader;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderFinalRequestResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Implementation of AddAdditionalCardReaderFinalRequestHandler.
 */
public class AddAdditionalCardReaderFinalRequestHandlerImpl extends BaseHandler<AddAdditionalCardReaderCallbackHandler> implements AddAdditionalCardReaderFinalRequestHandler {

    /**
     * Holds the data gathered during the flow; it is cleared once on each handle call.
     */
    private final ProcessDataHolder processDataHolder;

    public AddAdditionalCardReaderFinalRequestHandlerImpl(AddAdditionalCardReaderCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(AddAdditionalCardReaderFinalRequestResult result) {
        // Clearing happens before the callback fires, so any code run from onCompleted already
        // sees an empty holder and can start a new flow.
        processDataHolder.clearAllData();
        callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(),
                result.getResultCode()));
    }
}
