/*
 * Prepares a reversal of the last saved failed transaction. It sets the transaction type and the
 * terminal id on the shared process data, copies the saved transaction's card, amount, number and
 * operational day into it, then reports the first step as successful. It accepts only a reversal
 * callback handler and is mandatory for that flow.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class ReversalSavedOperationCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReversalSavedOperationCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler handler) {
        // REVERSAL_OF_LAST makes RevertCurrentOperationCommand call revertCurrentOperation with
        // the handler instead of requestReversal.
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        SavedLastTransactionData transactionData = LastTransactionHolder.getInstance().getSavedFailTransaction();
        // When no failed transaction is saved, the card, amount, number and day fields keep
        // whatever values the holder already had, and the step still reports success.
        if (transactionData != null) {
            processDataHolder.setCardShortPan(transactionData.getPan());
            processDataHolder.setTransactionAmount(transactionData.getAmount());
            processDataHolder.setTransactionNumber(transactionData.getTransNum());
            processDataHolder.setOperationalDayNumber(transactionData.getOperDay());
        }
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
