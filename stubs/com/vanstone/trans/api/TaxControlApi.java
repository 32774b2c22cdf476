/*
 * Stand-in for com.vanstone.trans.api.TaxControlApi of the Vanstone (Aisino A90) SDK: the port of
 * the built-in fiscal drive. Only the members the app calls. The stand-in drive answers each frame
 * it is sent: with the answer set for that frame, else with the frame itself (an echo).
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.fn.present        false: no drive, the port does not open (default true)
 *   vanstone.fn.answer.<HEX>   answer (hex) to the frame <HEX> (upper-case hex of the whole frame)
 *   vanstone.fn.answer         answer (hex) to any frame without its own answer; "none": the
 *                              drive keeps silent and the send times out (returns -1)
 */
package com.vanstone.trans.api;

import com.vanstone.utils.CommonConvert;

public class TaxControlApi {
    private static boolean open;

    /** Opens the drive's port: 0 on success, -1 when no drive is there. */
    public static synchronized int TaxControlOpendev_Api() {
        if (!VanstoneInput.getBoolean("vanstone.fn.present", true)) {
            open = false;
            return -1;
        }
        open = true;
        return 0;
    }

    /** Closes the port: 0, or -1 when it was not open. */
    public static synchronized int TaxControlClosedev_Api() {
        if (!open) {
            return -1;
        }
        open = false;
        return 0;
    }

    /**
     * Sends one frame and reads the drive's answer into recv. Returns the answer length (cut to
     * recv's size), or -1 when the port is closed or nothing comes back within timeoutMs.
     */
    public static synchronized int TaxControlSenddevWithTimeOut_Api(byte[] send, byte[] recv, int timeoutMs) {
        if (!open || send == null || recv == null) {
            return -1;
        }
        String frame = CommonConvert.bytes2HexString(send);
        String answer = VanstoneInput.get("vanstone.fn.answer." + frame, null);
        if (answer == null) {
            answer = VanstoneInput.get("vanstone.fn.answer", null);
        }
        byte[] reply;
        if (answer == null) {
            reply = send;
        } else if (answer.equalsIgnoreCase("none")) {
            return -1;
        } else {
            reply = CommonConvert.hexStringToByte(answer.replaceAll("\\s", ""));
        }
        int n = Math.min(reply.length, recv.length);
        System.arraycopy(reply, 0, recv, 0, n);
        return n;
    }
}
