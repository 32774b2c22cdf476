/*
 * Stand-in for com.vanstone.vm20sdk.utils.PackageUtils of the Vanstone VM20 SDK: reading a
 * reader answer packet field by field; each read takes its bytes off the front of the buffer
 * (the rest moves up, the end is zero-filled). No device input.
 */
package com.vanstone.vm20sdk.utils;

public class PackageUtils {

    /** Takes one byte off the front of the packet. */
    public static byte parseParamByte(byte[] packet) {
        byte b = packet[0];
        shift(packet, 1);
        return b;
    }

    /** Takes len bytes off the front of the packet (after the caller copied them). */
    public static void parseParamBytesFixed(byte[] packet, int len) {
        shift(packet, len);
    }

    private static void shift(byte[] packet, int n) {
        n = Math.max(0, Math.min(n, packet.length));
        System.arraycopy(packet, n, packet, 0, packet.length - n);
        java.util.Arrays.fill(packet, packet.length - n, packet.length, (byte) 0);
    }
}
