/*
 * Handles the first step of a reversal for a saved operation by moving the client straight to its
 * next step, without notifying the callback or reading the result.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

public class EasyReversalSavedOperationHandlerImpl implements ReversalHandler {

    private final ReversalCallbackHandler callbackHandler;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public EasyReversalSavedOperationHandlerImpl( ReversalCallbackHandler callbackHandler,
                                                  M4BankMposClientInterface m4BankMposClientInterface ) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle( TransactionFirstStepResult handlerResult ) {
        // Unlike the other reversal handlers, no transaction selection is requested here; the
        // client simply proceeds.
        m4BankMposClientInterface.executeNext();
    }

}
