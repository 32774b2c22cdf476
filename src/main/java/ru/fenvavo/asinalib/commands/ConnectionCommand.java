/*
 * Connects to the reader over Bluetooth, using the MAC address and timeout from the command data.
 * The connection goes through the vendor SDK's BluetoothConnect, not this library's class of the
 * same name. On success the transaction helper is initialised and onConnected is called. A nonzero
 * return code becomes a CONNECT error, described through EmvCodes.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.mispos.comm.BluetoothConnect;
import com.vanstone.vm20sdk.constants.Content;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.asinalib.TransactionHelper;
import ru.fenvavo.asinalib.commands.data.ConnectionCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class ConnectionCommand extends BaseCommand<ConnectionCallbackHandler, CommandError, CommandResultData, ConnectionCommandData> {

    public ConnectionCommand(ConnectionCallbackHandler callbackReceiver, ConnectionCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        // The SDK's shared MAC field is set before the attempt, so it stays set even if the
        // connection fails.
        Content.MAC_ADDR = data.getMacAddress();
        int retCode = new BluetoothConnect().Connect(data.getMacAddress(), data.getTimeout());

        if (retCode != 0) {
            onResult(new CommandResult<>(null, new CommandError(
                    "" + retCode,
                    EmvCodes.getByCode(retCode).getDescription(), ErrorType.CONNECT.getCode())
            ));
        } else {
            // dynamicInit runs only after a successful connect, and before the success result is
            // dispatched.
            new TransactionHelper().dynamicInit();
            onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onConnected();
    }
}
