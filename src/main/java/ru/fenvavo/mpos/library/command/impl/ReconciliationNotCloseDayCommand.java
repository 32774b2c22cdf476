/*
 * Records RECONCILIATION_NOT_CLOSE_DAY as the transaction type in the shared process data holder
 * and immediately reports a successful ReconciliationOperationResult to the handler; no service
 * call is made. It accepts the same ReconciliationCallbackHandler as ReconciliationCommand, so
 * only the stored type differs between the two.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReconciliationHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ReconciliationNotCloseDayCommand implements Command<ReconciliationHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReconciliationNotCloseDayCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReconciliationHandler handler) {
        // The type is set before the handler runs, so the holder already contains it while the
        // handler handles the result.
        processDataHolder.setTransactionType(TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY);
        handler.handle(new ReconciliationOperationResult(
                ResultType.SUCCESSFUL,
                null
        ));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof ReconciliationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
