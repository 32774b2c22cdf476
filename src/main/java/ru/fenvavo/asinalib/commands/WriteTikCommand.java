/*
 * Answers a TIK write request with an unsupported-operation error and makes no device call.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;
import ru.fenvavo.asinalib.commands.data.WriteTikCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class WriteTikCommand extends BaseCommand<WriteTikCallbackHandler, CommandError, CommandResultData, WriteTikCommandData> {

    public WriteTikCommand(WriteTikCallbackHandler callbackReceiver, WriteTikCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The error uses the UNSUPPORTED_OPERATION code twice with its type as description, the
        // same layout as WriteKeyCommand.
        unsupportedOperation(new CommandResult<>(null,
                new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(),
                        ErrorType.UNSUPPORTED_OPERATION.getType(),
                        ErrorType.UNSUPPORTED_OPERATION.getCode())));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // onPinKeyLoaded needs a success result, which execute here never builds.
        callbackReceiver.onPinKeyLoaded();
    }
}
