/*
 * Prepares a card refund without asking the dispatcher to run a payment. execute stores REFUND and
 * CARD in the shared ProcessDataHolder and records whether partial refunds are enabled. It then
 * immediately reports a successful first step to the given RefundHandler. canBeExecuted accepts
 * only CardRefundCallbackHandler instances, and isRequired always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardRefundCommand implements Command<RefundHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    public CardRefundCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RefundHandler callbackHandler) {
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // The flag is read from the dispatcher's PARTIAL_REFUND permission at the moment execute
        // runs, so it reflects that permission as it stands then.
        processDataHolder.setPartRefundEnabled(serviceDispatcher.isOperationAllowed(OperationType.PARTIAL_REFUND));
        // The handler is called synchronously, after all three holder fields are set. The result
        // carries SUCCESSFUL, and its other two arguments are null.
        callbackHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
