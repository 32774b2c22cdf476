/*
 * Answers an uninstall request with an unsupported-operation error and makes no device call.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.asinalib.commands.data.UninstallApkCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class UninstallApkCommand extends BaseCommand<UninstallApkCallbackHandler, CommandError, CommandResultData, UninstallApkCommandData> {
    public UninstallApkCommand(UninstallApkCallbackHandler callbackReceiver, UninstallApkCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The result has no data and an error built from the UNSUPPORTED_OPERATION code, with its
        // type as both description and third argument; it goes to the inherited
        // unsupportedOperation rather than onResult.
        unsupportedOperation(new CommandResult<>(null,
                new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(),
                        ErrorType.UNSUPPORTED_OPERATION.getType(),
                        ErrorType.UNSUPPORTED_OPERATION.getType())));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // onApkUninstalled needs a success result, and execute here builds only an error result.
        callbackReceiver.onApkUninstalled();
    }
}
