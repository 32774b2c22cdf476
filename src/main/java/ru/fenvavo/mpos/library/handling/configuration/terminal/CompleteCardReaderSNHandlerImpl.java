package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.GetSNResult;

/**
 * Implementation which is used when we work with terminal getting serial number.
 * Handle executes when all work with terminal was completed and returns data user
 */
public class CompleteCardReaderSNHandlerImpl implements CompleteCardReaderOperationHandler {

    private final GetSerialNumberCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;

    public CompleteCardReaderSNHandlerImpl(GetSerialNumberCallbackHandler callbackHandler,
                                           ProcessDataHolder processDataHolder) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;

    }

    @Override
    public void handle(BaseResult result) {
        // The serial number comes from the process data holder, so whatever was stored there
        // earlier in the flow is what the caller gets, together with this result's type.
        callbackHandler.onCompleted(
                new GetSNResult(result.getResultType(), processDataHolder.getCardReaderSerialNumber()));
    }

    @Override
    public void onRepeat(int remainingAttempts) {
    }
}
