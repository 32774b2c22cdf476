/*
 * Reads the PIN pad serial number through PedApi. It reports the serial number, or an error that
 * carries the device return code. The raw buffer starts with a length prefix, and the serial
 * number is cut out from just after it.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.asinalib.commands.data.CommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class GetSerialNumberCommand extends BaseCommand<GetSerialNumberCallbackHandler, CommandError, GetSerialNumberCommandResultData, CommandData> {

    private PedApi pedApi = new PedApi();

    public GetSerialNumberCommand(GetSerialNumberCallbackHandler callbackReceiver, CommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        byte[] sn = new byte[20];
        // A nonzero nRet is the device's failure code and is reported as it is.
        byte nRet = pedApi.PEDReadPinPadSn_Api(sn);
        int len = 0;

        try {
            // The first two bytes hold the serial number length as ASCII digits
            len = Integer.parseInt(getStringByByteHex(new byte[]{ sn[0], sn[1]}));
        } catch (Exception e) {
            // A prefix that does not parse as a number is reported as code 1, even when the device
            // call itself succeeded.
            nRet = 1;
        }
        if (nRet != 0) {
            onResult(new CommandResult<>(null, new CommandError(
                    "" + nRet,
                    EmvCodes.getByCode(nRet).toString(), ErrorType.GET_SERIAL_NUMBER.getCode())));
        } else {
            // For example, a buffer starting with "08" gives len 8 and substring(2, 10), which is
            // the serial number without its prefix. A length of up to 18 fits within the 20-byte
            // buffer.
            onResult(new CommandResult<CommandError, GetSerialNumberCommandResultData>(new GetSerialNumberCommandResultData(getStringByByteHex(sn).substring(2, len + 2)), null));
        }
    }

    /**
     * Decodes the raw bytes as text using the platform default charset.
     */
    private String getStringByByteHex(byte[] nPintPadData) {
        return new String(nPintPadData);
    }

    @Override
    protected void onSuccess(GetSerialNumberCommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onGetSerialNumberSuccess(resultData);
    }
}
