/*
 * Closes the SDK's Bluetooth connection and then reports success. Close returns nothing to check,
 * so a success result is always produced. On success, the shared Content.MAC_ADDR is cleared
 * before onDisconnected is called on the same handler type the connection command uses.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.mispos.comm.BluetoothConnect;
import com.vanstone.vm20sdk.constants.Content;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.asinalib.commands.data.DisconnectionCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class DisconnectionCommand extends BaseCommand<ConnectionCallbackHandler, CommandError, CommandResultData, DisconnectionCommandData> {

    public DisconnectionCommand(ConnectionCallbackHandler callbackReceiver, DisconnectionCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        new BluetoothConnect().Close();
        onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        Content.MAC_ADDR = "";
        callbackReceiver.onDisconnected();
    }
}
