/*
 * Reads the reader's version block through SystemApi into a 201-byte buffer. When the call returns
 * 0, it walks the buffer with a TlvParser, taking one flag and value pair for each ReaderVersion
 * constant. The pairs are returned together with the length the device reported. A non-zero return
 * code becomes a GET_VERSION error instead. The parser is a field that execute initialises once,
 * and every getNextVersion call reads through it.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.SystemApi;
import com.vanstone.vm20sdk.utils.CommonConvert;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.data.CommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.utils.TlvParser;

public class GetVersionCommand extends BaseCommand<GetVersionCallbackHandler, CommandError, GetVersionCommandResultData, CommandData> {

    private SystemApi systemApi = new SystemApi();
    private TlvParser tlvParser = new TlvParser();

    public GetVersionCommand(GetVersionCallbackHandler callbackHandler, CommandData data) {
        super(callbackHandler, data);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        byte[] versionBuffer = new byte[201];
        // The single-element array acts as an out parameter, through which the API reports how
        // many bytes of the buffer it filled.
        int[] versionBufferLength = new int[1];
        final int rv = systemApi.GetVersion_Api(versionBuffer, versionBufferLength);
        tlvParser.init(versionBuffer);
        // Any non-zero code is an error, and its text comes from the EmvCodes constant's toString
        // rather than from a description.
        if (rv != 0) {
            CommandError error = new CommandError(
                    rv + "",
                    EmvCodes.getByCode(rv).toString(),
                    ErrorType.GET_VERSION.getCode()
            );

            onResult(new CommandResult<>(null, error));
        } else {
            AisinaController.log("v", "AisinaLibrary: ", versionBufferLength[0] + "");
            Map<ReaderVersion, ReaderVersionData> versions = new HashMap<>();
            // The constants are visited in declaration order, and each call goes through the same
            // parser instance.
            for (ReaderVersion prop : ReaderVersion.values()) {
                versions.put(prop, getNextVersion(prop));
            }
            /**
             * размер всего буфера для версий
             */
            GetVersionCommandResultData getVersionCommandResultData =
                    new GetVersionCommandResultData(versionBufferLength[0], versions);

            onResult(new CommandResult<>(getVersionCommandResultData, null));
        }
    }

    /**
     * Получение очередной версии. Предложить имя лучше.
     *
     * @param readerVersion
     * @return
     */
    private ReaderVersionData getNextVersion(ReaderVersion readerVersion) {
        // The flag buffer is sized by the constant's flag length, while the value buffer is fixed
        // at 20 bytes. Both are decoded from BCD, so a 20-byte value gives up to 40 digit
        // characters.
        byte[] flag = new byte[readerVersion.getFlagLength()];
        byte[] value = new byte[20];
        tlvParser.parse(readerVersion.getFlagLength(), 1, flag, value);
        String flagS = CommonConvert.bcdToASCString(flag);
        String valueS = CommonConvert.bcdToASCString(value);
        AisinaController.log("v", "AisinaLibrary: ", readerVersion.name() + "Flag: " + flagS);
        AisinaController.log("v", "AisinaLibrary: ", readerVersion.name() + "Version: " + valueS);
        return new ReaderVersionData(flagS, valueS);
    }

    @Override
    protected void onSuccess(GetVersionCommandResultData result) {
        // The base success handling runs before the version map is handed to the handler.
        super.onSuccess(result);
        callbackReceiver.onGetVersionSuccess(result);
    }

}
