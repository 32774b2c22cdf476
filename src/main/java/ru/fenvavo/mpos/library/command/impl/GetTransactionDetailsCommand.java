/*
 * Fetches the details of one transaction through the service dispatcher and passes the result to
 * the given handler. The transaction is identified by three values from the shared process data
 * holder: operational day number, transaction number and mobile terminal id.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

public class GetTransactionDetailsCommand implements Command<GetTransactionDetailsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetTransactionDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionDetailsHandler handler) {
        // All three values are read from the holder at execute time, so the request carries
        // whatever the holder contains now, not a copy taken when canBeExecuted ran.
        serviceDispatcher.getTransactionDetails(new GetTransactionDetailsDto(
                processDataHolder.getOperationalDayNumber(),
                processDataHolder.getTransactionNumber(),
                processDataHolder.getMobileTerminalId()
        ), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // All three identifying values must be non-null, so a partly filled holder makes the
        // command unavailable rather than sending an incomplete key.
        return handler instanceof GetTransactionDetailsCallbackHandler
                && processDataHolder.getOperationalDayNumber() != null
                && processDataHolder.getTransactionNumber() != null
                && processDataHolder.getMobileTerminalId() != null;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
