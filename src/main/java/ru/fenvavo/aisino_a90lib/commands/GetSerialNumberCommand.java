/*
 * Reads the PIN pad serial number. The PED call fills a 32-byte buffer and returns the length
 * used, which becomes a string on success or a GET_SERIAL_NUMBER error otherwise.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;

/**
 * Reads the serial number of the terminal's PIN pad.
 */
public class GetSerialNumberCommand extends BaseCommand<GetSerialNumberCallbackHandler, CommandError,
        GetSerialNumberCommandResultData, CommandData> {

    public GetSerialNumberCommand(GetSerialNumberCallbackHandler callbackReceiver, CommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        byte[] sn = new byte[32];
        // The return value doubles as the status: a positive value is the number of bytes written,
        // and zero or a negative value means failure.
        int len = apiProvider.getPedApi().PEDReadSN_Api(sn);
        if (len <= 0) {
            // A zero length is reported with the fixed code -4533, so the error never carries 0.
            // Negative codes pass through unchanged.
            onResult(new CommandResult<>(null, deviceError(len == 0 ? -4533 : len, ErrorType.GET_SERIAL_NUMBER)));
        } else {
            // Decodes with the platform default charset.
            onResult(new CommandResult<>(new GetSerialNumberCommandResultData(new String(sn, 0, len)), null));
        }
    }

    @Override
    protected void onSuccess(GetSerialNumberCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetSerialNumberSuccess(result);
    }
}
