/*
 * Prepares a card reversal with no dispatcher involved. execute marks the shared ProcessDataHolder
 * with CANCEL and CARD, then at once reports a successful first step to the given
 * CardReversalHandler. canBeExecuted accepts only CardReversalCallbackHandler instances, and
 * isRequired always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CardReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardReversalCommand implements Command<CardReversalHandler> {

    private final ProcessDataHolder processDataHolder;


    public CardReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CardReversalHandler callbackHandler) {
        processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // This runs after both holder fields are written, so the handler sees them set. The
        // result's two trailing arguments are null.
        callbackHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
