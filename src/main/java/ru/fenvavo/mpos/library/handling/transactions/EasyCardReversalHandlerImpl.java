/*
 * Reacts to the first step of a reversal by asking the EasyReversalCardCallbackHandler to let the
 * user select a transaction. The contents of the incoming result are not read.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

public class EasyCardReversalHandlerImpl implements ReversalHandler {

    private final EasyReversalCardCallbackHandler callbackHandler;

    public EasyCardReversalHandlerImpl( EasyReversalCardCallbackHandler callbackHandler ) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle( TransactionFirstStepResult handlerResult ) {
        callbackHandler.onSelectTransaction();
    }

}
