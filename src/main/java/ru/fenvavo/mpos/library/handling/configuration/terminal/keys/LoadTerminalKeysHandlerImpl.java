/*
 * Receives the outcome of loading a terminal key and relays it to a
 * LoadTerminalKeysCallbackHandler. On success it reports the key type and the result code through
 * onKeyLoad and then tells the client interface to run its next step. On any other result type it
 * reports the description and code through onError and does not advance the client.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;

public class LoadTerminalKeysHandlerImpl implements LoadTerminalKeysHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public LoadTerminalKeysHandlerImpl( LoadTerminalKeysCallbackHandler callbackHandler,
                                        M4BankMposClientInterface m4BankMposClientInterface ) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle( LoadTerminalKeysResult handlerResult ) {
        // Only ResultType.SUCCESSFUL leads to onKeyLoad; every other result type goes to onError.
        // In both branches the string result code is turned into a ResultCode with fromStringCode.
        if ( handlerResult.getResultType() == ResultType.SUCCESSFUL ) {
            callbackHandler.onKeyLoad( handlerResult.getTerminalKeyType(),
                                       "",
                                       ResultCode.fromStringCode( handlerResult.getResultCode() ) );
            // executeNext runs after the callback has been told of the loaded key, and only on
            // this success branch.
            m4BankMposClientInterface.executeNext();
        } else {
            callbackHandler.onError( handlerResult.getDescription(),
                                     ResultCode.fromStringCode( handlerResult.getResultCode() ) );
        }
    }

    @Override
    public void onRepeat( int secondsWait ) {

    }

}
