/*
 * Adds one public key to the reader through the contactless helper. A zero return code gives a
 * success result whose info log string is the key's application id, and it ends in
 * onPublicKeyLoaded. Any other code becomes a LOAD_PUBLIC_KEY error whose description comes from
 * EmvCodes.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.asinalib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;

public class LoadPublicKeyCommand extends BaseCommand<LoadPublicKeyCallbackHandler, CommandError, CommandResultData, LoadPublicKeyCommandData> {

    public LoadPublicKeyCommand(LoadPublicKeyCallbackHandler callbackHandler, LoadPublicKeyCommandData data) {
        super(callbackHandler, data);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // A new helper is created for this one call.
        int rv = new ContactlessHelper().addPublicKey(data.getPublicKey());
        if (rv != 0) {
            CommandError error = new CommandError(
                    rv + "",
                    EmvCodes.getByCode(rv).getDescription(),
                    ErrorType.LOAD_PUBLIC_KEY.getCode()
            );
            onResult(new CommandResult<>(null, error));
        } else {
            // The application id is carried only as log info; the handler's callback takes no
            // argument.
            onResult(new CommandResult<>(new CommandResultData().setInfoLogString(data.getPublicKey().getApplicationId()), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onPublicKeyLoaded();
    }
}
