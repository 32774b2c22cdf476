/*
 * Command for writing a generic key that answers every execute call with an unsupported-operation
 * error and never calls the device. The base execute still runs first with the invoker callback,
 * as in the other commands.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.WriteKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError,
        CommandResultData, WriteKeyCommandData> {

    public WriteKeyCommand(LoadKeysCallbackHandler callbackReceiver, WriteKeyCommandData data,
                           ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The error's code and its third field both take the UNSUPPORTED_OPERATION code, its
        // message takes the type name, and the data slot is null.
        unsupportedOperation(
                new CommandResult<CommandError, CommandResultData>(
                        null,
                        new CommandError(
                                ErrorType.UNSUPPORTED_OPERATION.getCode(),
                                ErrorType.UNSUPPORTED_OPERATION.getType(),
                                ErrorType.UNSUPPORTED_OPERATION.getCode()
                        )
                )
        );
    }

    /**
     * Matches the other key commands: after the base success handling, the receiver gets
     * onKeysLoaded.
     */
    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }
}
