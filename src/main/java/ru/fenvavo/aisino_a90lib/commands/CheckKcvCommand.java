package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;

/**
 * Compares a check value with a key's: with a key value given, of that key decrypted under its
 * master key in the PED; else of the working key in the PED. A missing key is an error; a
 * different check value is a result (kcvCorrect false).
 */
public class CheckKcvCommand extends BaseCommand<CheckKcvCallbackHandler, CommandError,
        CheckKcvCommandResultData, CheckKcvCommandData> {

    public CheckKcvCommand(CheckKcvCallbackHandler callbackReceiver, CheckKcvCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        CheckKcvData check = data.getCheckKcvData();
        byte[] kcv = new byte[3];
        int rv;
        if (check.getKeyValue() != null && !check.getKeyValue().isEmpty()) {
            byte[] encrypted = ByteUtils.fromHex(check.getKeyValue());
            byte[] key = new byte[encrypted.length];
            rv = apiProvider.getPedApi().PEDMKeyDes_Api(data.getMasterKeyIndex(), 0, encrypted, encrypted.length, key);
            if (rv == 0) {
                kcv = ByteUtils.keyCheckValue(key);
            }
        } else {
            rv = apiProvider.getPedApi().PEDGetKcv_Api(1, data.getWorkingKeyIndex(), kcv);
        }
        if (rv != 0) {
            onResult(new CommandResult<>(null, deviceError(rv, ErrorType.CHECK_KCV)));
            return;
        }
        String expected = check.getKcv() == null ? "" : check.getKcv().toUpperCase();
        boolean correct = expected.length() >= 6 && expected.startsWith(ByteUtils.toHex(kcv));
        onResult(new CommandResult<>(new CheckKcvCommandResultData(correct), null));
    }

    @Override
    protected void onSuccess(CheckKcvCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKcvChecked(result);
    }
}
