/*
 * Reacts to the first step of a reversal by asking the ReversalCallbackHandler to let a
 * transaction be selected. The contents of the result it receives are ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

public class EasyReversalHandlerImpl implements ReversalHandler {

    private final ReversalCallbackHandler callbackHandler;

    public EasyReversalHandlerImpl( ReversalCallbackHandler callbackHandler ) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle( TransactionFirstStepResult handlerResult ) {
        callbackHandler.onSelectTransaction();
    }

}
