/*
 * Stops the current flow by sending the terminal back to its main menu through SystemApi and then
 * reporting success to the stop handler.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.mispos.comm.BluetoothConnect;
import com.vanstone.vm20sdk.api.SystemApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.asinalib.commands.data.ClearAidsCommandData;
import ru.fenvavo.asinalib.commands.data.CommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class StopCommand extends BaseCommand<StopCallbackHandler, CommandError, CommandResultData, CommandData> {

    BluetoothConnect bluetoothConnect = new BluetoothConnect();
    SystemApi systemApi = new SystemApi();

    public StopCommand(StopCallbackHandler callbackReceiver, ClearAidsCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        systemApi.BackToMainMenu_Api();
        // Success is reported unconditionally with an empty result, since the return value of
        // BackToMainMenu_Api is not inspected.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // The handler hears onStopped only after the base success handling has run.
        callbackReceiver.onStopped();
    }
}
