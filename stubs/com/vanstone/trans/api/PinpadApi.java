/*
 * Stand-in for com.vanstone.trans.api.PinpadApi of the Vanstone (Aisino A90) SDK: an external PIN
 * pad on the terminal's serial port. Only the members the app calls; keys written are kept in the
 * pad's own memory (see PedKeyStore), modes as in PedApi.
 *
 * Settings (see VanstoneInput): vanstone.pinpad.connected  true when an external PIN pad answers
 * on the serial port (default false).
 */
package com.vanstone.trans.api;

import java.util.Arrays;

public class PinpadApi {
    static final PedKeyStore STORE = new PedKeyStore();

    /** Whether an external PIN pad answers (setting vanstone.pinpad.connected). */
    public static boolean isPresent() {
        return VanstoneInput.getBoolean("vanstone.pinpad.connected", false);
    }

    public int PPWriteMKey_Api(int keyIndex, int mode, byte[] key) {
        if (!isPresent()) {
            return -11;
        }
        int len = (mode & 0x07) == 0x01 ? 8 : (mode & 0x07) == 0x07 ? 24 : 16;
        return key == null || key.length < len ? PedKeyStore.ERR_KEY_LEN : STORE.writeMasterKey(keyIndex, Arrays.copyOf(key, len));
    }

    public int PPWriteWKey_Api(int masterKeyIndex, int workingKeyIndex, int mode, byte[] key) {
        if (!isPresent()) {
            return -11;
        }
        int len = (mode & 0x07) == 0x01 ? 8 : (mode & 0x07) == 0x07 ? 24 : 16;
        if (key == null || key.length < len) {
            return PedKeyStore.ERR_KEY_LEN;
        }
        return STORE.writeWorkingKey(masterKeyIndex, workingKeyIndex, Arrays.copyOf(key, len), (mode & 0x80) != 0);
    }
}
