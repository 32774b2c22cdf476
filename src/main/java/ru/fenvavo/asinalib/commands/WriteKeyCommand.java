/*
 * Answers a generic key write with an unsupported-operation error instead of calling the device.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.WriteKeyCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class WriteKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, WriteKeyCommandData> {

    private PedApi pedApi = new PedApi();

    public WriteKeyCommand(LoadKeysCallbackHandler callbackReceiver, WriteKeyCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Both the code and the third argument are the UNSUPPORTED_OPERATION code, with its type
        // as description; the result is passed to the inherited unsupportedOperation.
        unsupportedOperation(new CommandResult<>(null,
                new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(),
                        ErrorType.UNSUPPORTED_OPERATION.getType(),
                        ErrorType.UNSUPPORTED_OPERATION.getCode())));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // onKeysLoaded needs a success result, which execute here never builds.
        callbackReceiver.onKeysLoaded();
    }
}
