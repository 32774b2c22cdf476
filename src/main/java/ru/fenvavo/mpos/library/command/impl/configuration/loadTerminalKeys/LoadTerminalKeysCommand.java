/*
 * Loads a terminal key onto the device in use, but only when the process data holder already holds
 * a key of the type this command was built for. On a match, the held key, the device from
 * getDeviceToUse and the handler go to ServiceDispatcher.loadTerminalKeys. Otherwise the command
 * reports an error result to the handler itself. It accepts only a LoadTerminalKeysCallbackHandler
 * and is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class LoadTerminalKeysCommand implements Command<LoadTerminalKeysHandler>  {

    private final ProcessDataHolder processDataHolder;

    private final ServiceDispatcher serviceDispatcher;

    /**
     * This is the key type the command expects; it is compared with == against the type of the
     * held key.
     */
    private final TerminalKeyType terminalKeyType;

    public LoadTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, TerminalKeyType terminalKeyType){
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyType = terminalKeyType;
    }

    @Override
    public void execute(LoadTerminalKeysHandler handler) {
        // The null check comes first, so getTerminalKeyType is never called on a missing key. With
        // no key held, or with a held key of a different type, the else branch runs.
        if (processDataHolder.getTerminalKey() != null && terminalKeyType == processDataHolder.getTerminalKey().getTerminalKeyType()) {
            serviceDispatcher.loadTerminalKeys(processDataHolder.getTerminalKey(), processDataHolder.getDeviceToUse(), handler);
        } else {
            // No key of the requested type is available
            handler.handle(new LoadTerminalKeysResult(ResultType.WITH_ERROR, "", "" + ResultCode.UNKNOWN.getCode(), terminalKeyType));
        }
    }


    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
