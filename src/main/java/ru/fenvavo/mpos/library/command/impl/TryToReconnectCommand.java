/*
 * Command that asks the service dispatcher to reconnect using the device object and card reader id
 * stored in the shared process data. It accepts any callback handler, and it does not use the
 * handler passed to execute.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Class. Implements Command interface
 * Purpose: Try to reconnect to selected card reader from process data holder.
 */

public class TryToReconnectCommand implements Command<Handler<?>> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToReconnectCommand(ServiceDispatcher serviceDispatcher,
                                 ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler<?> handler) {
        // Both values are read from the holder at call time and passed on as they are, with no
        // null check here.
        CardReaderConv cardReaderConv = processDataHolder.getDeviceToUse();
        String deviceId = processDataHolder.getSelectedCardReader();
        serviceDispatcher.tryToReconnect(cardReaderConv, deviceId);
    }


    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Always true, so this command is eligible whatever the handler type.
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
