/*
 * Encrypts or MACs caller data under a session key that the caller supplies in encrypted form.
 * execute first loads that key into the scratch working slot under the chosen master key. Only if
 * that succeeds does it run the MAC or the encryption in the same slot. The first non-zero PED
 * code becomes an ENCRYPT_BY_CUSTOM_KEY error; otherwise the hex output goes to the handler.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.EncryptByCustomKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;

/**
 * Encrypts data under a session key the host sent encrypted under a master key of the PED: the key
 * goes into a scratch working slot, then the data gets an X9.19 MAC or triple-DES (ECB, zero
 * padded) encryption under it.
 */
public class EncryptByCustomKeyCommand extends BaseCommand<EncryptByCustomSessionKeyCallbackHandler, CommandError,
        EncryptByCustomSessionKeyCommandResultData, EncryptByCustomKeyCommandData> {

    private static final int WORKING_KEY_ENCRYPTED_3DES = 0x83;

    public EncryptByCustomKeyCommand(EncryptByCustomSessionKeyCallbackHandler callbackReceiver,
                                     EncryptByCustomKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        EncryptByCustomSessionKeyData request = data.getEncryptData();
        byte[] key = ByteUtils.fromHex(request.getKey());
        // The write mode follows the key length: 8 bytes gives 0x81 and 24 bytes gives 0x87. Any
        // other length, such as 16 bytes from 32 hex characters, gives WORKING_KEY_ENCRYPTED_3DES.
        int mode = key.length == 8 ? 0x81 : key.length == 24 ? 0x87 : WORKING_KEY_ENCRYPTED_3DES;
        int rv = apiProvider.getPedApi().PEDWriteWKey_Api(data.getMasterKeyIndex(), data.getScratchKeyIndex(), mode, key);
        // Stays null when the key write fails, and the error branch below then never reads it.
        String result = null;
        if (rv == 0) {
            byte[] plain = ByteUtils.fromHex(request.getDataToEncrypt());
            if (request.getAlgorithm() == EncryptionByCustomKeyAlgorithm.MAC) {
                byte[] mac = new byte[8];
                // The MAC is eight bytes, so the result is 16 hex characters. result is set even
                // when rv is non-zero, but the error branch then takes over.
                rv = apiProvider.getPedApi().PEDMac_Api(data.getScratchKeyIndex(), plain, plain.length, mac);
                result = ByteUtils.toHex(mac);
            } else {
                // Any algorithm other than MAC takes this branch. The output buffer matches the
                // padded input, so the hex result is twice the padded length in characters.
                byte[] in = ByteUtils.padTo8(plain);
                byte[] out = new byte[in.length];
                rv = apiProvider.getPedApi().PEDWKeyDes_Api(data.getScratchKeyIndex(), 1, in, in.length, out);
                result = ByteUtils.toHex(out);
            }
        }
        if (rv != 0) {
            onResult(new CommandResult<>(null, deviceError(rv, ErrorType.ENCRYPT_BY_CUSTOM_KEY)));
        } else {
            onResult(new CommandResult<>(new EncryptByCustomSessionKeyCommandResultData(result), null));
        }
    }

    @Override
    protected void onSuccess(EncryptByCustomSessionKeyCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onDataEncrypted(result);
    }
}
