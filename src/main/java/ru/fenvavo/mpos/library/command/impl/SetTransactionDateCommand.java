/*
 * Command that forwards the transaction date held in the shared process data to the service
 * dispatcher, wrapped in a TransactionDateDto. The handler is passed along so the dispatcher can
 * report to it. canBeExecuted requires both a SetTransactionDateCallbackHandler and a non-null
 * date, so execute is meant to run only after that check has passed.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;

/**
 * Class. Implements Command interface.
 * Purpose: Set date for transaction from process data holder.
 */

public class SetTransactionDateCommand implements Command<SetTransactionDateHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetTransactionDateCommand(ServiceDispatcher serviceDispatcher,
                                     ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionDateHandler handler) {
        // The date is read again here rather than kept from canBeExecuted, so whatever the holder
        // contains at this moment is what gets sent.
        serviceDispatcher.setTransactionDate(new TransactionDateDto(processDataHolder.getTransactionDate()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return (handler instanceof SetTransactionDateCallbackHandler)
                && processDataHolder.getTransactionDate() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
