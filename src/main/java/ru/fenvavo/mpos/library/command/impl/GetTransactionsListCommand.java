/*
 * Builds a transaction list query from paging and filter values kept in the shared process data
 * holder and sends it to the service dispatcher, which reports to the given handler. It has no
 * data precondition and isRequired reports true.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Получение списка транзакций
 */
public class GetTransactionsListCommand implements Command<GetTransactionsListHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetTransactionsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionsListHandler handler) {
        // The transaction type is fixed to REFUND whatever else the holder contains. Card filter,
        // limit, offset, list operation type and operation filter are passed on as stored, so
        // paging depends entirely on the holder's limit and offset.
        GetTransactionsListDto getTransactionsListDto = new GetTransactionsListDto(
                processDataHolder.getCardTransactionFilterData(),
                TransactionTypeConv.REFUND,
                processDataHolder.getLimit(),
                processDataHolder.getOffset(),
                processDataHolder.getListOperationType(),
                processDataHolder.getOperationFilterData()
        );
        serviceDispatcher.getTransactionsList(getTransactionsListDto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Two unrelated callback handler types are accepted: the transaction selection handler and
        // the list handler. No holder values are checked.
        return (handler instanceof SelectTransactionCallbackHandler
                || handler instanceof GetTransactionsListCallbackHandler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
