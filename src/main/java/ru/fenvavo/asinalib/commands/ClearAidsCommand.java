/*
 * Clears the stored application lists in both the contact and the contactless kernel, then reports
 * success through onAidsCleaned. Neither helper's return value is examined, so a success result is
 * always produced.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.asinalib.commands.data.ClearAidsCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;

public class ClearAidsCommand extends BaseCommand<ClearAidsCallbackHandler, CommandError, CommandResultData, ClearAidsCommandData> {

    public ClearAidsCommand(ClearAidsCallbackHandler callbackReceiver, ClearAidsCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);

        new ContactHelper().clearApplications();
        new ContactlessHelper().clearAids();

        // A result that has data and no error makes onResult call onSuccess, provided the session
        // has not expired.
        onResult(new CommandResult<CommandError, CommandResultData>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onAidsCleaned();
    }

}
