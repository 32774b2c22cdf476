/*
 * Routes a bar-code scan result to the scan callback. SUCCESSFUL results go to onCompleteBarCode,
 * and every other result type goes to onError, both with the same result payload. Retry notices
 * from onRepeat are ignored, so the callback sees only the final outcome.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;

/**
 * Implementation which used when we work with scanning of bar code by device.
 */
public class ScanBarCodeHandlerImpl implements ScanBarCodeHandler {

    private final ScanBarCodeCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ScanBarCodeHandlerImpl(ScanBarCodeCallbackHandler callbackHandler, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(ScanBarCodeResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onCompleteBarCode(result.getResult());
        } else {
            // The error path passes the scan's result value as it is, so the callback receives
            // whatever the scan returned rather than a separate description.
            callbackHandler.onError(result.getResult());
        }
    }

    @Override
    public void onRepeat(int remainingAttempts) {

    }
}
