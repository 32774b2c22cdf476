/*
 * Opens the key-loading sequence by reporting success straight away. On execute, the handler
 * receives a SUCCESSFUL BaseResult with null for its other two arguments, and no dispatcher or
 * device call is made. Its gate is the same LoadTerminalKeysCallbackHandler check that the request
 * and load commands use, and it is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartLoadingTerminalKeysCommand implements Command<StartLoadingTerminalKeysHandler> {

    private final ProcessDataHolder processDataHolder;


    public StartLoadingTerminalKeysCommand(ProcessDataHolder processDataHolder){
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartLoadingTerminalKeysHandler handler) {
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, (String) null, null));
    }


    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // A null handler gives false, as instanceof always does for null.
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
