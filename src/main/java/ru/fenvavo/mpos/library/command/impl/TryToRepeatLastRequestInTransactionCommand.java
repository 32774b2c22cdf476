/*
 * Command that repeats the last request of a transaction through the service dispatcher,
 * reconnecting first when a card payment's device needs it. For card payments it checks whether
 * the card reader type is a host type and whether the device is connected. Only a non-host,
 * disconnected device takes the reconnect path, which receives the handler together with the
 * device and reader id. Every other case calls the repeat method with no arguments.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Class. Implements Command interface.
 * Purpose: Try to repeat last request in transaction.
 */

public class TryToRepeatLastRequestInTransactionCommand implements Command<TryToRepeatExecuteLastRequestInTransactionHandlerImpl> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToRepeatLastRequestInTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(TryToRepeatExecuteLastRequestInTransactionHandlerImpl handler) {

        // Non-card interaction types skip the connection check and go straight to repeating.
        if (processDataHolder.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.CARD) {

            // Host-type readers repeat directly even when isConnected is false. A non-host reader
            // that is not connected reconnects, while a connected non-host reader repeats
            // directly. Both getCardReaderToUse and getDeviceToUse are dereferenced, so both must
            // be set for card transactions.
            if (!processDataHolder.getCardReaderToUse().getCardReaderType().isHost() && !processDataHolder.getDeviceToUse().isConnected()) {
                CardReaderConv cardReaderConv = processDataHolder.getDeviceToUse();
                String deviceId = processDataHolder.getSelectedCardReader();
                // Only this path hands the handler to the dispatcher; the direct repeat calls do
                // not take it.
                serviceDispatcher.tryToReconnectForRepeatLastRequestInTransaction(handler, cardReaderConv, deviceId);
            } else {
                serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
            }
        } else {
            serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof PrintingCallbackHandler;
    }


    @Override
    public boolean isRequired() {
        // Returning false marks this step as not required.
        return false;
    }

}
