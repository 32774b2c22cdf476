/*
 * Reads the PIN pad firmware version into a 32-byte buffer and always reports success. The text
 * goes into a one-entry map under ReaderVersion.PANEL, together with its length.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;

/**
 * Reads the firmware version of the terminal's PIN pad; on the terminal it is the panel version.
 */
public class GetVersionCommand extends BaseCommand<GetVersionCallbackHandler, CommandError,
        GetVersionCommandResultData, CommandData> {

    public GetVersionCommand(GetVersionCallbackHandler callbackReceiver, CommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        byte[] buffer = new byte[32];
        // The return value is used as the byte count of the version text; there is no failure
        // path.
        int len = apiProvider.getPedApi().PEDGetVersion_Api(buffer);
        Map<ReaderVersion, ReaderVersionData> versions = new HashMap<>();
        // A negative return is clamped to 0, so a failed read gives an empty version string
        // instead of an exception from new String.
        versions.put(ReaderVersion.PANEL, new ReaderVersionData(ReaderVersion.PANEL.name(), new String(buffer, 0, Math.max(len, 0))));
        // The reported length is the same clamped value, so it is 0 when the read failed.
        onResult(new CommandResult<>(new GetVersionCommandResultData(Math.max(len, 0), versions), null));
    }

    @Override
    protected void onSuccess(GetVersionCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetVersionSuccess(result);
    }
}
