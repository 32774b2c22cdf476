/*
 * Requests a page of reconciliations: execute takes the limit and offset from the shared process
 * data holder and a date range copied from the holder's operation filter, packs them into a
 * GetReconciliationsListDto and passes it with the handler to the service dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetReconciliationsListDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;

/**
 * Command implementation to start getting list of reconciliations
 *
 * @see ServiceDispatcher
 */
public class GetReconciliationsListCommand implements Command<GetReconciliationsListHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetReconciliationsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetReconciliationsListHandler handler) {
        TransactionFilterData operationFilterData = processDataHolder.getOperationFilterData();
        DateFilterData.Builder builder = new DateFilterData.Builder();
        // With no operation filter the builder is built without calling either setter, so the
        // request still carries a DateFilterData object; with a filter, both the minimum and the
        // maximum date are copied from it.
        if (operationFilterData != null) {
            builder.setDateMin(operationFilterData.getDateMin());
            builder.setDateMax(operationFilterData.getDateMax());
        }
        // These are the holder's getLimit and getOffset, not the user-paging values read by
        // GetMerchantUsersCommand; all of them are read at execution time.
        serviceDispatcher.getReconciliationsList(new GetReconciliationsListDto(processDataHolder.getLimit(), processDataHolder.getOffset(), builder.build()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Accepts only reconciliations-list callback handlers; null or any other type gives false.
        return handler instanceof GetReconciliationsListCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
