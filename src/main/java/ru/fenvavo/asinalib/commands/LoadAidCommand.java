/*
 * Registers one AID with the reader. Contactless AIDs go to the contactless helper, and every
 * other type goes to the contact helper as an application. A zero return code means success, and
 * the result then carries the registered application provider id as its info log string. Any other
 * code becomes a LOAD_AID error described through EmvCodes.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.asinalib.commands.data.LoadAidCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;

public class LoadAidCommand extends BaseCommand<LoadAidCallbackHandler, CommandError, CommandResultData, LoadAidCommandData> {

    public LoadAidCommand(LoadAidCallbackHandler callbackHandler, LoadAidCommandData data) {
        super(callbackHandler, data);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        int rv;
        // Only CONTACTLESS is matched explicitly; every other AID type falls to the contact path.
        switch (data.getAid().getAppIdType()) {
            case CONTACTLESS:
                rv = new ContactlessHelper().addAid(data.getAid());
                break;
            default:
                rv = new ContactHelper().addApplication(data.getAid());
                break;
        }
        // EmvCodes.getByCode must map any non-zero code the helpers return, because its
        // description is read directly.
        if (rv != 0) {
            CommandError error = new CommandError(
                    rv + "",
                    EmvCodes.getByCode(rv).getDescription(),
                    ErrorType.LOAD_AID.getCode()
            );
            onResult(new CommandResult<>(null, error));
        } else {
            onResult(new CommandResult<>(new CommandResultData().setInfoLogString(data.getAid().getRegisteredAppProviderId()), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // The handler is only told that the load finished; the provider id travels in the result
        // data seen by the base handling.
        callbackReceiver.onAidLoaded();
    }

}
