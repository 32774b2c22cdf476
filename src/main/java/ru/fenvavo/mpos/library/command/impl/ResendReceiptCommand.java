/*
 * Asks the service dispatcher to send the receipt of the selected transaction again, to the email
 * and phone stored in the shared process data holder. The transaction is identified by operational
 * day number, transaction number and mobile terminal id taken from the holder's selected
 * transaction.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

public class ResendReceiptCommand implements Command<ResendReceiptHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ResendReceiptCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ResendReceiptHandler handler) {
        // A selected transaction must already be in the holder. If getSelectedTransaction()
        // returns null, the first dereference throws NullPointerException.
        serviceDispatcher.resendReceipt(new ResendReceiptDto(
                processDataHolder.getSelectedTransaction().getOperationalDayNumber(),
                processDataHolder.getSelectedTransaction().getTransactionNumber(),
                processDataHolder.getSelectedTransaction().getMobileTerminalId(),
                processDataHolder.getUserEmail(),
                processDataHolder.getUserPhone()
        ), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Any handler is accepted and no holder data is checked, so the only guard for this
        // command is the precondition above.
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
