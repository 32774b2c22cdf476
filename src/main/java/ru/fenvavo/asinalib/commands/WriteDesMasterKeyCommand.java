/*
 * Loads a master key by first running it through PEDDes_Api with a stored layer key, then writing
 * the output to the master key slot. The two PED calls run in order and a non-zero status from
 * either one ends the flow as an error.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class WriteDesMasterKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesMasterKeyCommandData> {

    private PedApi pedApi = new PedApi();

    public WriteDesMasterKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesMasterKeyCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Output buffer for PEDDes_Api; this whole fixed-size array is what PEDWriteMKey_Api
        // receives.
        byte[] masterKeyEncoded = new byte[24];
        byte[] masterKeyBuffer = CommonConvert.ascStringToBCD(data.getMasterKey());
        // Run the received master key through the layer key before storing it
        int result = pedApi.PEDDes_Api(data.getLayerKeyIndex(), 131, 1, masterKeyBuffer, masterKeyBuffer.length, masterKeyEncoded);

        // The write runs only when the DES step returned zero, so result holds the status of
        // whichever step ran last.
        if (result == 0) {
            result = pedApi.PEDWriteMKey_Api(data.getMasterKeyIndex(), data.getDesMode(), masterKeyEncoded);
        }

        // Either step's failure is reported under LOAD_DES_MASTER_KEY with the status as text and
        // its EmvCodes name; zero yields an empty success result.
        if (result != 0) {
            onResult(new CommandResult<>(null,
                    new CommandError("" + result, EmvCodes.getByCode(result).toString(), ErrorType.LOAD_DES_MASTER_KEY.getCode())));
        } else {
            onResult(new CommandResult<>(new CommandResultData(), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // Reports onKeysLoaded after the base success handling.
        callbackReceiver.onKeysLoaded();
    }
}
