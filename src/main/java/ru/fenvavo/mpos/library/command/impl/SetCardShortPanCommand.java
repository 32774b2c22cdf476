/*
 * Requests the list of transactions for a card identified by its short PAN, using the paging and
 * type settings held in the shared process data. It runs for the short-PAN callback once a short
 * PAN is stored, and it is mandatory there.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;

public class SetCardShortPanCommand implements Command<SetCardShortPanHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetCardShortPanCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetCardShortPanHandler handler) {
        // The filter carries only the card number. The DTO adds the transaction type, limit,
        // offset and list operation type from the holder, and its last argument is left null.
        CardTransactionFilterData data = new CardTransactionFilterData.Builder().setCardNumber(processDataHolder.getCardShortPan()).build();
        GetTransactionsListDto dto = new GetTransactionsListDto(
                data,
                processDataHolder.getTransactionType(),
                processDataHolder.getLimit(),
                processDataHolder.getOffset(),
                processDataHolder.getListOperationType(),
                null
        );
        serviceDispatcher.setCardShortPan(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null short PAN blocks the command, so the filter is built only once a short PAN is
        // held.
        return callbackHandler instanceof SetCardShortPanCallbackHandler && processDataHolder.getCardShortPan() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
