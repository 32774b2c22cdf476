/*
 * Stand-in for com.vanstone.trans.api.PiccApi of the Vanstone (Aisino A90) SDK: the contactless
 * (PICC) reader. Only the members the app calls.
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.picc.uid   UID (hex) of the contactless card on the reader; unset or empty: no card
 *   vanstone.picc.type  the card's type: A (ISO 14443-A, default), B, or M (Mifare)
 */
package com.vanstone.trans.api;

import com.vanstone.utils.CommonConvert;

public class PiccApi {
    private static boolean open;

    public static synchronized int PiccOpen_Api() {
        open = true;
        return 0;
    }

    public static synchronized int PiccClose_Api() {
        open = false;
        return 0;
    }

    /**
     * Looks for a card of the type mode ('a' 0x61, 'b' 0x62, 'm' 0x6D). When one answers: status[0]
     * is its type letter, data[0] the UID length and data[1..] the UID; returns 0. Otherwise
     * status[0] is 0 and it returns -1 (also when the reader is not open).
     */
    public static synchronized int PiccCheck_Api(int mode, byte[] status, byte[] data) {
        if (status != null && status.length > 0) {
            status[0] = 0;
        }
        if (!open) {
            return -1;
        }
        String uid = VanstoneInput.get("vanstone.picc.uid", "");
        String type = VanstoneInput.get("vanstone.picc.type", "A").toLowerCase();
        if (uid.isEmpty() || type.isEmpty() || type.charAt(0) != Character.toLowerCase((char) mode)) {
            return -1;
        }
        byte[] uidBytes = CommonConvert.hexStringToByte(uid);
        if (status != null && status.length > 0) {
            status[0] = (byte) mode;
        }
        if (data != null && data.length > 0) {
            int n = Math.min(uidBytes.length, data.length - 1);
            data[0] = (byte) n;
            System.arraycopy(uidBytes, 0, data, 1, n);
        }
        return 0;
    }
}
