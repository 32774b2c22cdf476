/*
 * Stores a working data key through PedApi under a given master key index and data key index,
 * reporting the returned status as success or an error.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.LoadDesDataKeyCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class WriteDesDataKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesDataKeyCommandData> {

    private PedApi pedApi = new PedApi();

    public WriteDesDataKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesDataKeyCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The key string is converted with CommonConvert.ascStringToBCD before PEDWriteWKey_Api,
        // which also receives the master key index, data key index and DES mode from the command
        // data.
        int result = pedApi.PEDWriteWKey_Api(data.getMasterKeyIndex(), data.getDataKeyIndex(), data.getDesMode(),
                CommonConvert.ascStringToBCD(data.getDataKey()));
        // A non-zero status becomes an error with the status as text for its code, its EmvCodes
        // name as description and the LOAD_DES_DATA_KEY type; zero yields an empty success result.
        if (result != 0) {
            onResult(new CommandResult<>(null,
                    new CommandError("" + result, EmvCodes.getByCode(result).toString(), ErrorType.LOAD_DES_DATA_KEY.getCode())));
        } else {
            onResult(new CommandResult<>(new CommandResultData(), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // Reports onKeysLoaded after the base success handling, the same handler method the other
        // key commands use.
        callbackReceiver.onKeysLoaded();
    }
}
