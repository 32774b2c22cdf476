/*
 * Reacts to the service's first answer when another card reader is added, branching on the result
 * type alone. A successful answer fills the shared ProcessDataHolder and moves the client on to
 * the code and PIN prompt. Any other type wipes the holder and ends the flow by handing the client
 * a Result built from the type, description and code.
 */
package ru.fenvavo.mpos.library.handling.cardreader;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * First step of adding a card reader: the session's login and session id are kept for the
 * primary and final requests, then the client is asked for the reader's code and PIN.
 */
public class AddAdditionalCardReaderHandlerImpl extends BaseHandler<AddAdditionalCardReaderCallbackHandler>
        implements AddAdditionalCardReaderHandler {

    /**
     * Process data shared across the steps of this flow; this class only writes login and session
     * into it or clears it.
     */
    private final ProcessDataHolder processDataHolder;

    public AddAdditionalCardReaderHandlerImpl(AddAdditionalCardReaderCallbackHandler callbackHandler,
                                              ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(AddAdditionalCardReaderResult result) {
        // Only SUCCESSFUL continues; error and exception types both take the else branch.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            processDataHolder.setLogin(result.getLogin());
            processDataHolder.setSession(result.getSession());
            callbackHandler.onCardReaderCodeAndPinRequested();
        } else {
            // Clearing before reporting means a failed attempt leaves no login or session behind
            // for the next operation.
            processDataHolder.clearAllData();
            // The client sees the service's own type, text and code, with nothing added.
            callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(),
                    result.getResultCode()));
        }
    }
}
