/*
 * Gives an operation the reader lacks a normal place in the queue. It runs through the scheduler
 * like any other command and always reports an UNSUPPORTED_OPERATION error through
 * unsupportedOperation.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;

/**
 * A command the terminal's reader does not have (firmware update): it always
 * answers with an UNSUPPORTED_OPERATION error, in its turn in the queue.
 */
public class UnsupportedCommand extends BaseCommand<ErrorCallback, CommandError, CommandResultData, CommandData> {

    public UnsupportedCommand(ErrorCallback callbackReceiver, ApiProvider apiProvider) {
        // The command needs no parameters, so BaseCommand gets null data.
        super(callbackReceiver, null, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The result has no data. The error's code fills both code positions, and its description
        // is the error type's text.
        unsupportedOperation(new CommandResult<>(null, new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(),
                ErrorType.UNSUPPORTED_OPERATION.getType(), ErrorType.UNSUPPORTED_OPERATION.getCode())));
    }
}
