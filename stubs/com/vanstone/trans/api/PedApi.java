/*
 * Stand-in for com.vanstone.trans.api.PedApi of the Vanstone (Aisino A90) SDK: the terminal's
 * built-in PIN pad (PED). Only the members the app calls. Keys written are kept and all crypto is
 * real DES / triple DES (see PedKeyStore for the return codes).
 *
 * Key modes: the low bits give the key length (0x01 DES, 8 bytes; 0x03 triple DES, 16 bytes;
 * 0x07 triple DES, 24 bytes); bit 0x80 set means the key comes encrypted (a master key under the
 * transport key, a working key under its master key). Working keys: index 1 PIN key, 2 MAC key,
 * 3 data key by the controller's convention; any index 0..99 works.
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.ped.tlk     transport key (hex) the terminal holds from its key injection; master
 *                        keys written in mode 0x80 are decrypted with it (unset: such writes fail
 *                        with -4501)
 *   vanstone.ped.ksn     key serial number (hex, 20 digits) of the DUKPT key; unset: no DUKPT
 *                        key, the KSN reads as 20 zeros
 *   vanstone.ped.serial  serial number of the terminal's PED (default A90 + 8 digits of the
 *                        host name's hash)
 *   vanstone.ped.version firmware version of the PED (default 1.0.0)
 *   vanstone.pin         the PIN typed on the keypad (see PedKeyStore)
 */
package com.vanstone.trans.api;

import java.util.Arrays;

public class PedApi {
    static final PedKeyStore STORE = new PedKeyStore();

    public int PEDWriteMKey_Api(int keyIndex, int mode, byte[] key) {
        byte[] k = keyOfMode(mode, key);
        if (k == null) {
            return PedKeyStore.ERR_KEY_LEN;
        }
        if ((mode & 0x80) != 0) {
            String tlk = VanstoneInput.get("vanstone.ped.tlk", "");
            if (tlk.isEmpty()) {
                return PedKeyStore.ERR_NO_KEY;
            }
            k = PedKeyStore.crypt(PedKeyStore.hex(tlk), k, false);
        }
        return STORE.writeMasterKey(keyIndex, k);
    }

    public int PEDWriteWKey_Api(int masterKeyIndex, int workingKeyIndex, int mode, byte[] key) {
        byte[] k = keyOfMode(mode, key);
        if (k == null) {
            return PedKeyStore.ERR_KEY_LEN;
        }
        return STORE.writeWorkingKey(masterKeyIndex, workingKeyIndex, k, (mode & 0x80) != 0);
    }

    /** Check value (3 bytes) of a master (keyType 0) or working (keyType 1) key. */
    public int PEDGetKcv_Api(int keyType, int keyIndex, byte[] kcvOut) {
        byte[] key = keyType == 0 ? STORE.masterKey(keyIndex) : STORE.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        System.arraycopy(PedKeyStore.kcv(key), 0, kcvOut, 0, 3);
        return PedKeyStore.OK;
    }

    /**
     * Decrypts (encrypt 0) or encrypts (encrypt 1) len bytes under master key keyIndex; the
     * result goes to out. Used to take a key off its master key without storing it.
     */
    public int PEDMKeyDes_Api(int keyIndex, int encrypt, byte[] in, int len, byte[] out) {
        byte[] key = STORE.masterKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        if (len <= 0 || len % 8 != 0) {
            return PedKeyStore.ERR_DATA_LEN;
        }
        byte[] r = PedKeyStore.crypt(key, Arrays.copyOf(in, len), encrypt != 0);
        System.arraycopy(r, 0, out, 0, len);
        return PedKeyStore.OK;
    }

    /** Encrypts (encrypt 1) or decrypts (encrypt 0) len bytes under working key keyIndex. */
    public int PEDWKeyDes_Api(int keyIndex, int encrypt, byte[] in, int len, byte[] out) {
        byte[] key = STORE.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        if (len <= 0 || len % 8 != 0) {
            return PedKeyStore.ERR_DATA_LEN;
        }
        byte[] r = PedKeyStore.crypt(key, Arrays.copyOf(in, len), encrypt != 0);
        System.arraycopy(r, 0, out, 0, len);
        return PedKeyStore.OK;
    }

    /** ANSI X9.19 MAC (8 bytes) of len bytes under working key keyIndex. */
    public int PEDMac_Api(int keyIndex, byte[] data, int len, byte[] macOut) {
        byte[] key = STORE.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        System.arraycopy(PedKeyStore.retailMac(key, Arrays.copyOf(data, len)), 0, macOut, 0, 8);
        return PedKeyStore.OK;
    }

    /**
     * Online PIN entry: the cardholder types a PIN of minLen..maxLen digits; the ISO 9564 format 0
     * block for pan (ASCII digits) encrypted under working key keyIndex goes to pinBlockOut
     * (8 bytes).
     */
    public int PEDGetPwd_Api(int keyIndex, int minLen, int maxLen, byte[] pan, int timeoutMs, byte[] pinBlockOut) {
        byte[] key = STORE.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        String[] pin = new String[1];
        int rv = PedKeyStore.readPin(minLen, maxLen, pin);
        if (rv != PedKeyStore.OK) {
            return rv;
        }
        byte[] block = PedKeyStore.pinBlock(key, pin[0], new String(pan).trim());
        System.arraycopy(block, 0, pinBlockOut, 0, 8);
        return PedKeyStore.OK;
    }

    /** KSN (10 bytes) of the DUKPT key of group groupIndex. */
    public int PEDGetDukptKsn_Api(int groupIndex, byte[] ksnOut) {
        String ksn = VanstoneInput.get("vanstone.ped.ksn", "");
        byte[] k = ksn.isEmpty() ? new byte[10] : PedKeyStore.hex(ksn);
        System.arraycopy(k, 0, ksnOut, 0, Math.min(10, k.length));
        return PedKeyStore.OK;
    }

    /** Serial number of the PED as ASCII; returns its length. */
    public int PEDReadSN_Api(byte[] snOut) {
        String sn = VanstoneInput.get("vanstone.ped.serial", "");
        if (sn.isEmpty()) {
            sn = String.format("A90%08d", Math.abs(hostName().hashCode()) % 100000000);
        }
        byte[] b = sn.getBytes();
        int n = Math.min(b.length, snOut.length);
        System.arraycopy(b, 0, snOut, 0, n);
        return n;
    }

    /** Firmware version of the PED as ASCII; returns its length. */
    public int PEDGetVersion_Api(byte[] versionOut) {
        byte[] b = VanstoneInput.get("vanstone.ped.version", "1.0.0").getBytes();
        int n = Math.min(b.length, versionOut.length);
        System.arraycopy(b, 0, versionOut, 0, n);
        return n;
    }

    /** Erases every key. */
    public int PEDErase_Api() {
        STORE.clear();
        return PedKeyStore.OK;
    }

    private static byte[] keyOfMode(int mode, byte[] key) {
        int len;
        switch (mode & 0x07) {
            case 0x01:
                len = 8;
                break;
            case 0x03:
                len = 16;
                break;
            case 0x07:
                len = 24;
                break;
            default:
                return null;
        }
        return key == null || key.length < len ? null : Arrays.copyOf(key, len);
    }

    private static String hostName() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }
}
