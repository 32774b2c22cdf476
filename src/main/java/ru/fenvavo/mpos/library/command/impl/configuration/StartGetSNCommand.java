/*
 * Opens a serial-number step by reporting success at once. On execute, the handler receives a
 * SUCCESSFUL BaseResult whose other two arguments are null, and neither the dispatcher nor a
 * device is contacted. It accepts only a GetSerialNumberCallbackHandler and is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartGetSNHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartGetSNCommand implements Command<StartGetSNHandler> {

    private final ProcessDataHolder processDataHolder;

    public StartGetSNCommand(ProcessDataHolder processDataHolder){
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartGetSNHandler handler) {
        // The cast types the null as String, so the constructor call resolves with that parameter
        // type.
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, (String) null, null));
    }


    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof GetSerialNumberCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
