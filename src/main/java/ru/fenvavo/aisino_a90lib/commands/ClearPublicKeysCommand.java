/*
 * Removes all CA public keys from the EMV kernel in one call. A zero return becomes an empty
 * success result and any other value a device error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.EmvApi;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;

/**
 * Deletes every CA public key of the kernel.
 */
public class ClearPublicKeysCommand extends BaseCommand<ClearPublicKeysCallbackHandler, CommandError, CommandResultData, CommandData> {

    public ClearPublicKeysCommand(ClearPublicKeysCallbackHandler callbackReceiver, CommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Errors carry ErrorType.LOAD_PUBLIC_KEY, the type also used when loading a key, so a
        // failed clear looks like a failed load by type alone.
        int rv = EmvApi.EmvDelAllCapk_Api();
        onResult(rv == 0 ? new CommandResult<>(new CommandResultData(), null)
                : new CommandResult<>(null, deviceError(rv, ErrorType.LOAD_PUBLIC_KEY)));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        // Base success handling runs first, then the receiver is told, with no payload, that the
        // keys were removed.
        super.onSuccess(result);
        callbackReceiver.onPublicKeyCleaned();
    }
}
