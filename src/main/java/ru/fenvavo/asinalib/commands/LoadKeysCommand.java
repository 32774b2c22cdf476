/*
 * Writes up to three working keys through PedApi under one master key index and DES mode, in the
 * order PIN, MAC, then data. Each write that fails sends its own LOAD_KEYS error through onResult
 * and stops the sequence, so later keys are not attempted and earlier ones stay written. A null
 * key is skipped and counts as success. An empty success result, which reaches onKeysLoaded, is
 * sent only after all three steps pass.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.data.LoadKeysCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class LoadKeysCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadKeysCommandData> {

    public LoadKeysCommand(LoadKeysCallbackHandler callbackHandler, LoadKeysCommandData data) {
        super(callbackHandler, data);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        /**
         * Write pinKey
         */
        if (writeKey(
                data.getMasterKeyIndex(),
                data.getPinKeyIndex(),
                data.getPinKey(),
                data.getDesMode(),
                "pinKey"
        ) != 0) {
            // writeKey has already sent the error result, so the command only returns here, with
            // no second result.
            return;
        }
        /**
         * Write macKey
         */
        if (writeKey(
                data.getMasterKeyIndex(),
                data.getMacKeyIndex(),
                data.getMacKey(),
                data.getDesMode(),
                "macKey"
        ) != 0) {
            return;
        }
        /**
         * Write dataKey
         */
        if (writeKey(
                data.getMasterKeyIndex(),
                data.getDataKeyIndex(),
                data.getDataKey(),
                data.getDesMode(),
                "dataKey"
        ) != 0) {
            return;
        }
        // This line is reached only when every writeKey call returned 0, including calls skipped
        // for a null key. For example, with only the PIN key set, the command still succeeds.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    /**
     * Writes one key string, converted with ascStringToBCD, at keyIndex under masterKeyIndex and
     * returns the device code. On a non-zero code it also sends the error result itself, so
     * callers must only check the return value and stop.
     */
    private int writeKey(int masterKeyIndex, int keyIndex, String key, int desMode, String keyName) {
        // Starting at 0 makes a null key count as written.
        int rv = 0;
        if (key != null) {
            PedApi pedApi = new PedApi();
            rv = pedApi.PEDWriteWKey_Api(
                    masterKeyIndex,
                    keyIndex,
                    desMode,
                    CommonConvert.ascStringToBCD(key)
            );
        }
        if (rv != 0) {
            CommandError error = new CommandError(
                    rv + "",
                    EmvCodes.getByCode(rv).toString(),
                    ErrorType.LOAD_KEYS.getCode());

            onResult(new CommandResult<>(null, error));
        } else {
            // Only the key's label is logged, never its value.
            AisinaController.log("v", "AisinaLibrary: ", "Key loaded: " + keyName);
        }
        return rv;
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }

}
