/*
 * Handles an APK install request by reporting an UNSUPPORTED_OPERATION error through
 * unsupportedOperation as soon as the base execute step has run.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.asinalib.commands.data.InstallApkCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class InstallApkCommand extends BaseCommand<InstallApkCallbackHandler, CommandError, CommandResultData, InstallApkCommandData> {

    public InstallApkCommand(InstallApkCallbackHandler callbackReceiver, InstallApkCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The error's code comes from UNSUPPORTED_OPERATION, and its type string fills both the
        // description argument and the type argument.
        unsupportedOperation(new CommandResult<>(null, new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode()
                , ErrorType.UNSUPPORTED_OPERATION.getType(), ErrorType.UNSUPPORTED_OPERATION.getType())));
    }


    @Override
    protected void onSuccess(CommandResultData result) {
        // The handler's onApkInstalled takes no argument, so the result data is used only by the
        // base handling.
        super.onSuccess(result);
        callbackReceiver.onApkInstalled();
    }
}
