/*
 * Clears the public keys stored in the contactless kernel and reports success through
 * onPublicKeyCleaned. Only the contactless helper is called, and its return value is not examined,
 * so a success result is always produced.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.asinalib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;

public class ClearPublicKeysCommand extends BaseCommand<ClearPublicKeysCallbackHandler, CommandError, CommandResultData, ClearPublicKeysCommandData> {

    public ClearPublicKeysCommand(ClearPublicKeysCallbackHandler callbackReceiver, ClearPublicKeysCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        new ContactlessHelper().clearPublicKeys();

        // A result that has data and no error makes onResult call onSuccess, provided the session
        // has not expired.
        onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onPublicKeyCleaned();
    }

}
