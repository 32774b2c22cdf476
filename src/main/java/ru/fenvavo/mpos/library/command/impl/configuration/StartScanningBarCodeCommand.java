/*
 * Opens a bar-code scanning step by reporting success immediately. On execute, the handler gets a
 * SUCCESSFUL BaseResult with null for its other two arguments, and nothing else is called. It
 * accepts only a ScanBarCodeCallbackHandler and reports itself as required.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartScanningBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartScanningBarCodeCommand implements Command<StartScanningBarCodeHandler> {

    private final ProcessDataHolder processDataHolder;

    public StartScanningBarCodeCommand(ProcessDataHolder processDataHolder){
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartScanningBarCodeHandler handler) {
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, (String) null, null));
    }


    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // This is false for null and for every handler type other than ScanBarCodeCallbackHandler.
        return handler instanceof ScanBarCodeCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
