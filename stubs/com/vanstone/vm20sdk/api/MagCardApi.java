/*
 * Stand-in for com.vanstone.vm20sdk.api.MagCardApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the magnetic stripe reader. Only the members the app calls.
 */
package com.vanstone.vm20sdk.api;

public class MagCardApi {

    public int MagOpen_Api() {
        return 0;
    }

    public int MagReset_Api() {
        return 0;
    }

    /** 0 when a card was swiped, else -1. */
    public int MagSwiped_Api() {
        int[] type = new int[1];
        return com.vanstone.trans.api.EmvApi.DetectCard_Api(0, type) == 0 && type[0] == com.vanstone.trans.api.EmvApi.CARD_MAG ? 0 : -1;
    }

    /**
     * Reads the swiped card: the packet holds track 2 (BCD, D as separator, F-padded) as its first
     * field, then empty second and third fields, each field a length byte and its bytes; trackLen[0]
     * is the packet length. Returns 49 (read), or -1 when no card was swiped.
     */
    public static int MagRead_Api(byte[] packet, short[] trackLen) {
        byte[] t1 = new byte[80];
        byte[] t2 = new byte[41];
        byte[] t3 = new byte[108];
        if (com.vanstone.trans.api.EmvApi.MagRead_Api(t1, t2, t3) != 0) {
            return -1;
        }
        int n = 0;
        while (n < t2.length && t2[n] != 0) {
            n++;
        }
        String track2 = new String(t2, 0, n).replace('=', 'D');
        byte[] bcd = com.vanstone.utils.CommonConvert.hexStringToByte(track2.length() % 2 == 0 ? track2 : track2 + "F");
        java.util.Arrays.fill(packet, (byte) 0);
        packet[0] = (byte) bcd.length;
        System.arraycopy(bcd, 0, packet, 1, bcd.length);
        trackLen[0] = (short) (bcd.length + 3);
        return 49;
    }
}
