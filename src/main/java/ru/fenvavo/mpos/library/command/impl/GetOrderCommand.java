/*
 * Fetches an order by building a GetOrderDto from three values in the shared process data holder
 * (operational day number, transaction number and mobile terminal id) and passing it with the
 * handler to the service dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;

/**
 * Command implementation to start getting order information
 *
 * @see ServiceDispatcher
 */
public class GetOrderCommand implements Command<GetOrderHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetOrderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetOrderHandler handler) {
        // The values are read when execute runs, so they must be stored in the holder beforehand;
        // they go into the constructor in the order day number, transaction number, terminal id.
        serviceDispatcher.getOrder(new GetOrderDto(processDataHolder.getOperationalDayNumber(),
                processDataHolder.getTransactionNumber(),
                processDataHolder.getMobileTerminalId()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Accepts only get-order callback handlers; null or any other type gives false.
        return handler instanceof GetOrderCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
