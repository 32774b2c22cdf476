/*
 * Passes the card reader chosen from a list, together with the device to use, from the shared
 * process data to the service dispatcher. It runs only for a device-selection callback handler and
 * only once a reader has been selected. It is optional.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SelectDeviceToConnectFromListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;

public class SelectCardReaderCommand implements Command<SelectCardReaderHandler<? extends InternalResult>> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SelectCardReaderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SelectCardReaderHandler handler) {
        SelectCardReaderDto dto = new SelectCardReaderDto(processDataHolder.getSelectedCardReader(),
                processDataHolder.getDeviceToUse());
        serviceDispatcher.selectCardReader(dto);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null selected reader keeps the command from running, so when this gate is checked
        // first the DTO is always built with a reader.
        return callbackHandler instanceof SelectDeviceToConnectFromListCallbackHandler && processDataHolder.getSelectedCardReader() != null;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
