/*
 * Stand-in for com.vanstone.vm20sdk.api.PedApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the PIN pad of the reader; keys are kept and all work is real DES (see com.vanstone.trans.api.PedKeyStore). Modes as in com.vanstone.trans.api.PedApi (low bits key length, bit 0x80 encrypted). Only the members the app calls.
 *
 * Settings (see com.vanstone.trans.api.VanstoneInput): vanstone.bt.serial  serial number of the
 * reader (default VM20 and digits of the reader address); vanstone.pin  the PIN typed on the reader.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.PedKeyStore;
import com.vanstone.trans.api.VanstoneInput;

import java.util.Arrays;

public class PedApi {

    public int PEDWriteMKey_Api(int keyIndex, int mode, byte[] key) {
        byte[] k = key(mode, key);
        return k == null ? PedKeyStore.ERR_KEY_LEN : Vm20Kernel.PED.writeMasterKey(keyIndex, k);
    }

    public int PEDWriteWKey_Api(int masterKeyIndex, int workingKeyIndex, int mode, byte[] key) {
        byte[] k = key(mode, key);
        return k == null ? PedKeyStore.ERR_KEY_LEN
                : Vm20Kernel.PED.writeWorkingKey(masterKeyIndex, workingKeyIndex, k, (mode & 0x80) != 0);
    }

    /** DES with master key keyIndex: encrypt (direction 0) or decrypt (1) len bytes into out. */
    public int PEDDes_Api(int keyIndex, int mode, int direction, byte[] in, int len, byte[] out) {
        byte[] key = Vm20Kernel.PED.masterKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        if (len <= 0 || len % 8 != 0) {
            return PedKeyStore.ERR_DATA_LEN;
        }
        byte[] r = PedKeyStore.crypt(key, Arrays.copyOf(in, len), direction == 0);
        System.arraycopy(r, 0, out, 0, Math.min(len, out.length));
        return 0;
    }

    /** Online PIN entry: the encrypted ISO 9564-0 block for pan (ASCII digits) under working key keyIndex. */
    public int PEDGetPwd_Api(int keyIndex, int minLen, int maxLen, byte[] pan, byte[] pinBlockOut, int timeout) {
        byte[] key = Vm20Kernel.PED.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        String[] pin = new String[1];
        int rv = PedKeyStore.readPin(minLen, maxLen, pin);
        if (rv != 0) {
            return rv;
        }
        System.arraycopy(PedKeyStore.pinBlock(key, pin[0], pan == null ? "" : new String(pan).trim()), 0, pinBlockOut, 0, 8);
        return 0;
    }

    /** The serial number of the PIN pad: two ASCII length digits, then the serial (ASCII). */
    public byte PEDReadPinPadSn_Api(byte[] snOut) {
        String sn = VanstoneInput.get("vanstone.bt.serial", "VM20" + Math.abs(VanstoneInput.get("vanstone.bt.reader", "").hashCode() % 100000000));
        String packed = String.format("%02d", sn.length()) + sn;
        byte[] b = packed.getBytes();
        System.arraycopy(b, 0, snOut, 0, Math.min(b.length, snOut.length));
        return 0;
    }

    private static byte[] key(int mode, byte[] key) {
        int len = (mode & 0x07) == 0x01 ? 8 : (mode & 0x07) == 0x07 ? 24 : 16;
        return key == null || key.length < len ? null : Arrays.copyOf(key, len);
    }
}
