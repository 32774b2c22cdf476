/*
 * Writes a DES data key into the terminal key store and reports one outcome to the caller. execute
 * picks the pinpad route or the built-in PED route from the command data. Both routes pass the
 * master key index, data key index, DES mode and the key converted by CommonConvert.ascStringToBCD
 * to the vendor write call, and return its status. A status of zero becomes an empty
 * CommandResultData and any other value becomes a CommandError; a success also fires onKeysLoaded
 * on the callback receiver.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.PinpadApi;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteDesDataKeyCommand extends BaseCommand<LoadKeysCallbackHandler,
        CommandError, CommandResultData, LoadDesDataKeyCommandData> {

    private PedApi pedApi;
    private PinpadApi pinpadApi;

    public WriteDesDataKeyCommand(LoadKeysCallbackHandler callbackReceiver,
                                  LoadDesDataKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = new PedApi();
        pinpadApi = new PinpadApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // Only zero counts as success; negative values such as the -11 from a failed pinpad reset
        // go to error the same way as statuses from the device.
        int result = data.isPinpad() ? pinpadStrategy() : pedStrategy();

        if (result != 0)
            error(result);
        else
            success();
    }

    private int pinpadStrategy() {

        // The pinpad driver is reset first, and when reset(true) returns false no write is
        // attempted.
        if (apiProvider.getPinpadDriverClient().reset(true)) {
            return (pinpadApi.PPWriteWKey_Api(data.getMasterKeyIndex(), data.getDataKeyIndex(),
                    data.getDesMode(), CommonConvert.ascStringToBCD(data.getDataKey())));
        }
        return -11;
    }

    private int pedStrategy() {
        return (pedApi.PEDWriteWKey_Api(data.getMasterKeyIndex(), data.getDataKeyIndex(),
                data.getDesMode(), CommonConvert.ascStringToBCD(data.getDataKey())));
    }

    private void success() {
        onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
    }

    /**
     * Example: status -11 yields a CommandError with code string "-11", the EmvCodes text looked
     * up for -11, and the LOAD_DES_DATA_KEY error type code.
     */
    private void error(int error) {
        onResult(new CommandResult<CommandError, CommandResultData>(null,
                new CommandError("" + error,
                        EmvCodes.getByCode(error).toString(),
                        ErrorType.LOAD_DES_DATA_KEY.getCode())));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }

}
