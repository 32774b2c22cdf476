/*
 * Runs a reconciliation during a transaction by asking the service dispatcher to reconcile on the
 * device recorded in the shared process data holder. The result reaches the handler rather than
 * being returned.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;

/**
 * T must be both a handler of ReconciliationOperationResult and a ReconciliationFlowHandler, so a
 * single object fills both roles in the dispatcher call.
 */
public class ReconciliationDuringTransactionCommand<T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler> implements Command<T> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    /**
     *
     * @param serviceDispatcher объект, распределяющий команды от приложения
     * @param processDataHolder кэш
     */
    public ReconciliationDuringTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(T handler) {
        // The device is read from the holder at execute time, not when the command is built.
        serviceDispatcher.makeReconciliationDuringTransaction(processDataHolder.getDeviceToUse(), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Availability needs both the matching callback handler type and the holder's
        // reconciliation-required flag.
        return
                handler instanceof ReconciliationDuringTransactionCallbackHandler
                        && processDataHolder.isReconciliationRequired();
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
