/*
 * Sends the order's goods data to the server through the dispatcher during a transaction flow. It
 * is skipped entirely when the dispatcher is set to the API 2.0 server, and it is optional.
 */
package ru.fenvavo.mpos.library.command.impl;

import java.util.List;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;

public class SendOrderCommand implements Command<SendOrderHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendOrderCommand(final ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final SendOrderHandler handler) {
        List goodsData = processDataHolder.getAdditionalData() != null
                ? processDataHolder.getAdditionalData().getGoodsData() : null;
        serviceDispatcher.sendOrder(new SendOrderDto(goodsData), handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler callbackHandler) {
        // The server check comes first, so under API_2_0 the command is rejected even for a
        // transaction flow handler.
        if (serviceDispatcher.getServerChoose() == ServerChoose.API_2_0) {
            return false;
        }

        return callbackHandler instanceof TransactionFlowCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
