package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

/**
 * Writes a DES master key into a PIN pad slot (the external PIN pad when one is connected, else the
 * built-in PED) and, when a check value was given, checks the written key against it.
 */
public class WriteDesMasterKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError,
        CommandResultData, LoadDesMasterKeyCommandData> {

    public WriteDesMasterKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesMasterKeyCommandData data,
                                    ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        byte[] key = ByteUtils.fromHex(data.getMasterKey());
        boolean kcvGiven = data.getKcv() != null && !data.getKcv().isEmpty();
        byte[] kcv = new byte[3];
        int result;
        if (data.isPinpad()) {
            result = apiProvider.getPinpadDriverClient().reset(true)
                    ? apiProvider.getPinpadApi().PPWriteMKey_Api(data.getMasterKeyIndex(), data.getDesMode(), key) : -11;
            // the PIN pad gives no check value back: the one of the written key is worked out here
            if (result == 0 && kcvGiven) {
                kcv = ByteUtils.keyCheckValue(key);
            }
        } else {
            result = apiProvider.getPedApi().PEDWriteMKey_Api(data.getMasterKeyIndex(), data.getDesMode(), key);
            if (result == 0 && kcvGiven) {
                result = apiProvider.getPedApi().PEDGetKcv_Api(0, data.getMasterKeyIndex(), kcv);
            }
        }
        if (result == 0 && kcvGiven && !data.getKcv().toUpperCase().startsWith(ByteUtils.toHex(kcv))) {
            result = -4525;
        }
        if (result != 0) {
            onResult(new CommandResult<>(null, deviceError(result, ErrorType.LOAD_DES_MASTER_KEY)));
        } else {
            onResult(new CommandResult<>(new CommandResultData(), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }
}
