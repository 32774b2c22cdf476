/*
 * Registers one CA public key with the EMV kernel, built from hex fields of the request.
 * Conversion failures are turned into a parameter error code, so the command always reports a
 * result. On success the AID is the log string; otherwise a LOAD_PUBLIC_KEY device error is
 * reported.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.EmvApi;

import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;

/**
 * Adds a CA public key to the kernel, which checks the key's check sum.
 */
public class LoadPublicKeyCommand extends BaseCommand<LoadPublicKeyCallbackHandler, CommandError, CommandResultData, LoadPublicKeyCommandData> {

    public LoadPublicKeyCommand(LoadPublicKeyCallbackHandler callbackReceiver, LoadPublicKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        PublicKey key = data.getPublicKey();
        int rv;
        try {
            // The key index is read as hex, so "0A" becomes 10 and "10" becomes 16.
            rv = EmvApi.EmvAddCapk_Api(ByteUtils.fromHex(key.getApplicationId()), Integer.parseInt(key.getIndex(), 16),
                    ByteUtils.fromHex(key.getKey()), ByteUtils.fromHex(key.getExponent()),
                    key.getCheckSum() == null ? null : ByteUtils.fromHex(key.getCheckSum()));
        } catch (RuntimeException e) {
            // Bad hex, an unparsable index or a null field throws inside the try, and
            // EmvApi.ERR_PARAM is then reported as the device code.
            rv = EmvApi.ERR_PARAM;
        }
        onResult(rv == 0 ? new CommandResult<>(new CommandResultData().setInfoLogString(key.getApplicationId()), null)
                : new CommandResult<>(null, deviceError(rv, ErrorType.LOAD_PUBLIC_KEY)));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onPublicKeyLoaded();
    }
}
