/*
 * Reports the keys as erased. execute passes a success result straight to onResult, which calls
 * onKeysErased when the session is still current.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.EraseKeysCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class EraseKeysCommand extends BaseCommand<EraseKeysCallbackHandler, CommandError, CommandResultData, EraseKeysCommandData> {

    private PedApi pedApi = new PedApi();

    public EraseKeysCommand(EraseKeysCallbackHandler callbackReceiver, EraseKeysCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);
        // No device call comes before this result, so this command never produces an error.
        onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onKeysErased();
    }
}
