/*
 * Fetches details of one reconciliation: execute wraps the reconciliation id currently stored in
 * the shared process data holder in a GetReconciliationDetailsDto and passes it with the handler
 * to the service dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;

public class GetReconciliationDetailsCommand implements Command<GetReconciliationDetailsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetReconciliationDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetReconciliationDetailsHandler handler) {
        // The id is read at execution time; changing it in the holder between runs makes each run
        // ask for a different reconciliation.
        serviceDispatcher.getReconciliationDetails(new GetReconciliationDetailsDto(processDataHolder.getReconciliationId()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof GetReconciliationDetailsCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Like AddNewPrinterCommand, this command is not marked required.
        return false;
    }
}
