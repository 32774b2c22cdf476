/*
 * Starts a bar-code scan on the card reader chosen for the current process. execute logs a marker,
 * then asks ServiceDispatcher to scan using the device stored in ProcessDataHolder, the caller's
 * ScanBarCodeHandler and the screen data given at construction. The command applies only when the
 * callback handler is a ScanBarCodeCallbackHandler, and it reports itself as required.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;

import timber.log.Timber;

/**
 * Implementation of Command for scanning of bar code with the device in use.
 */
public class ScanBarCodeCommand implements Command<ScanBarCodeHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    private final ScanBarCodeScreenDataInput data;

    public ScanBarCodeCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, ScanBarCodeScreenDataInput data) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.data = data;
    }

    @Override
    public void execute(ScanBarCodeHandler handler) {
        Timber.d("///ScanBarCodeCommand");
        Timber.d("///=================================================================///");
        // The device is read from the holder when execute runs, not at construction, so the card
        // reader must already be set in the holder before this command executes.
        serviceDispatcher.scanBarCode(processDataHolder.getDeviceToUse(), handler, data);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ScanBarCodeCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
