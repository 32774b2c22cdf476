/*
 * Updates device firmware through TmsApi from the path and versions in the command data, then maps
 * the returned status to a success or an error result.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.TmsApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.asinalib.commands.data.UpdateFirmwareCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;

public class UpdateFirmwareCommand extends BaseCommand<UpdateFirmwareCallbackHandler, CommandError, CommandResultData, UpdateFirmwareCommandData> {

    private TmsApi tmsApi;

    public UpdateFirmwareCommand(UpdateFirmwareCallbackHandler callbackReceiver, UpdateFirmwareCommandData commandData) {
        super(callbackReceiver, commandData);
        tmsApi = new TmsApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The stored TMS file is cleared first; the update call follows whatever the clear
        // returns.
        tmsApi.ClearTmsFile_Api();
        int result = tmsApi.TMS_Api(data.getPath(), data.getVersions());
        // Zero means success; any other status becomes the error code as text, its EmvCodes name
        // as description and the UPDATE_FIRMWARE_KEY error type. Example: a status of 5 yields
        // code "5".
        if (result != 0) {
            onResult(new CommandResult<>(null,
                    new CommandError("" + result, EmvCodes.getByCode(result).toString(), ErrorType.UPDATE_FIRMWARE_KEY.getCode())));
        } else {
            onResult(new CommandResult<>(new CommandResultData(), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // onFirmwareUpdated follows the base success handling.
        callbackReceiver.onFirmwareUpdated();
    }
}
