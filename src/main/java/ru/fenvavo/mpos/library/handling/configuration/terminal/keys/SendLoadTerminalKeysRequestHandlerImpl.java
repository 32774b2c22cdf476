/*
 * Handles the answer to a request for a terminal key. On success it stores the received key in the
 * shared ProcessDataHolder, reports the key's type and result code through onKeyReceived, and then
 * asks the client interface to run its next step. On any other result type it reports the
 * description and code through onError, leaves the holder untouched and does not advance the
 * client.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;

public class SendLoadTerminalKeysRequestHandlerImpl implements SendLoadTerminalKeysRequestHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;


    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoadTerminalKeysRequestHandlerImpl( LoadTerminalKeysCallbackHandler callbackHandler,
                                                   ServiceDispatcher serviceDispatcher,
                                                   ProcessDataHolder processDataHolder,
                                                   M4BankMposClientInterface m4BankMposClientInterface ) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle( SendLoadTerminalRequestKeysResult handlerResult ) {
        if ( handlerResult.getResultType() == ResultType.SUCCESSFUL ) {
            // The key is stored before the callback and executeNext run, so it is already held
            // when the callback is invoked and when the next step is started.
            processDataHolder.setTerminalKey( handlerResult.getTerminalKey() );
            // getTerminalKey() is dereferenced here to read its type, so a successful result must
            // carry a non-null key.
            callbackHandler.onKeyReceived( handlerResult.getTerminalKey().getTerminalKeyType(),
                                           "",
                                           ResultCode.fromStringCode( handlerResult.getResultCode() ) );
            // The client is advanced only after the holder is updated and the callback notified; a
            // failed result never reaches this call.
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
