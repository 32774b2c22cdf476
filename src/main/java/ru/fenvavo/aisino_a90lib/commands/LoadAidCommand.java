/*
 * Registers one application with the EMV kernel. The hex AID is converted to bytes and passed with
 * a selection flag and a kernel choice. Zero means success, and the AID becomes the log string;
 * any other value becomes a LOAD_AID device error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.EmvApi;

import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.data.AppIdType;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;

/**
 * Adds an application (AID) to the contact or the contactless kernel. Selection flag "0" allows a
 * partial AID match, anything else asks for the exact AID.
 */
public class LoadAidCommand extends BaseCommand<LoadAidCallbackHandler, CommandError, CommandResultData, LoadAidCommandData> {

    public LoadAidCommand(LoadAidCallbackHandler callbackReceiver, LoadAidCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        ApplicationId aid = data.getAid();
        byte[] aidBytes = ByteUtils.fromHex(aid.getFullApplicationId());
        // Only the exact string "0" gives 0; "1", an empty string and null all give 1.
        int selFlag = "0".equals(aid.getAppSelectionFlag()) ? 0 : 1;
        // The last argument is 1 only for CONTACTLESS; any other type, including null, gives 0.
        int rv = EmvApi.EmvAddApp_Api(aidBytes, aidBytes.length, selFlag, aid.getAppIdType() == AppIdType.CONTACTLESS ? 1 : 0);
        // The full AID hex is kept as the info log string so logs show which application was
        // added.
        onResult(rv == 0 ? new CommandResult<>(new CommandResultData().setInfoLogString(aid.getFullApplicationId()), null)
                : new CommandResult<>(null, deviceError(rv, ErrorType.LOAD_AID)));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onAidLoaded();
    }
}
