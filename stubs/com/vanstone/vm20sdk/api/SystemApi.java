/*
 * Stand-in for com.vanstone.vm20sdk.api.SystemApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * system calls of the reader. Only the members the app calls.
 *
 * Settings (see com.vanstone.trans.api.VanstoneInput): vanstone.bt.version  panel version (default 1.0.0).
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.VanstoneInput;

public class SystemApi {

    public int BackToMainMenu_Api() {
        return 0;
    }

    /**
     * The version buffer of the reader: one record a component (panel, firmware, EMV, PayPass and
     * payWave kernels), each a 2-letter flag, a length byte and the version text; len[0] is its length.
     */
    public int GetVersion_Api(byte[] buffer, int[] len) {
        String[][] entries = {{"PN", VanstoneInput.get("vanstone.bt.version", "1.0.0")}, {"FW", "1.0"}, {"EM", "4.3"},
                {"PP", "3.1"}, {"PW", "2.2"}};
        int p = 0;
        for (String[] e : entries) {
            byte[] v = e[1].getBytes();
            if (p + 3 + v.length > buffer.length) {
                break;
            }
            buffer[p++] = (byte) e[0].charAt(0);
            buffer[p++] = (byte) e[0].charAt(1);
            buffer[p++] = (byte) v.length;
            System.arraycopy(v, 0, buffer, p, v.length);
            p += v.length;
        }
        len[0] = p;
        return 0;
    }
}
