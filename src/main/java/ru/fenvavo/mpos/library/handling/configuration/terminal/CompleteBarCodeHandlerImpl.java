/*
 * Ends a bar-code scanning operation on the card reader by reporting the result type together with
 * the card reader serial number kept in ProcessDataHolder. The serial number is read at completion
 * time, so the value reported is whatever the holder contains at that moment. Retry notices passed
 * to onRepeat are ignored.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.GetSNResult;

public class CompleteBarCodeHandlerImpl implements CompleteCardReaderOperationHandler {

    private final ScanBarCodeCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;

    public CompleteBarCodeHandlerImpl(ScanBarCodeCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(BaseResult result) {
        callbackHandler.onCompleted(
                new GetSNResult(result.getResultType(), processDataHolder.getCardReaderSerialNumber()));
    }

    @Override
    public void onRepeat(int remainingAttempts) {
    }
}
