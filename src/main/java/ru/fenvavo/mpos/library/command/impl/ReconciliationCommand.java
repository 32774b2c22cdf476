/*
 * Records RECONCILIATION as the transaction type in the shared process data holder and at once
 * reports success to the handler, without calling any service. It accepts any
 * ReconciliationCallbackHandler, the same as ReconciliationNotCloseDayCommand, so canBeExecuted
 * cannot tell the two apart.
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

public class ReconciliationCommand implements Command<ReconciliationHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReconciliationCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReconciliationHandler handler) {
        // The type is stored before handle is called, so code run from the handler already finds
        // it in the holder. The result carries only SUCCESSFUL and a null second value.
        processDataHolder.setTransactionType(TransactionTypeConv.RECONCILIATION);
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
