/*
 * Writes a layer key through PedApi's master-key write call and reports the returned status as
 * success or an error.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.LoadDesLayerKeyCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class WriteDesLayerKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesLayerKeyCommandData> {

    private PedApi pedApi = new PedApi();

    public WriteDesLayerKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesLayerKeyCommandData commandData) {
        super(callbackReceiver, commandData);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // No master key index is involved: the converted key goes straight to the layer key index
        // with the DES mode.
        int result = pedApi.PEDWriteMKey_Api(data.getLayerKeyIndex(), data.getDesMode(), CommonConvert.ascStringToBCD(data.getLayerKey()));
        // Failures use the LOAD_DES_MASTER_KEY type, the same as WriteDesMasterKeyCommand, so the
        // error type alone does not tell the two apart; the code is the status as text.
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
