/*
 * Signals the end of the service-menu flow by reporting a Result of type SUCCESSFUL to the
 * EnterServiceMenuCallbackHandler. This class has no failure path, so every completion is reported
 * as a success.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.result.Result;

public class EnterServiceMenuFlowHandlerImpl implements EnterServiceMenuFlowHandler {

    private final EnterServiceMenuCallbackHandler callbackHandler;

    public EnterServiceMenuFlowHandlerImpl( EnterServiceMenuCallbackHandler callbackHandler ) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void onCompleted() {
        callbackHandler.onCompleted( new Result<>( ResultType.SUCCESSFUL ) );
    }

}
