package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Implementation which is used when we work with terminal.
 * Handle executes when all work with terminal was completed and returns result type to user
 */
public class CompleteCardReaderOperationHandlerImpl implements CompleteCardReaderOperationHandler {

    private final CallbackHandler callbackHandler;

    public CompleteCardReaderOperationHandlerImpl(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // Only the result type is passed on; any description or code on the result is dropped.
        callbackHandler.onCompleted(new Result<>(result.getResultType()));
    }

    @Override
    public void onRepeat(int remainingAttempts) {
    }
}
