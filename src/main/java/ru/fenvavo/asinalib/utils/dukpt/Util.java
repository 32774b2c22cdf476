package ru.fenvavo.asinalib.utils.dukpt;

import java.util.Arrays;

/**
 * Byte array helpers of the DUKPT code.
 */
public final class Util {

    private Util() {
    }

    /** The arrays one after another. */
    public static byte[] concat(byte[]... arrays) {
        int total = 0;
        for (byte[] a : arrays) {
            total += a.length;
        }
        byte[] out = new byte[total];
        int p = 0;
        for (byte[] a : arrays) {
            System.arraycopy(a, 0, out, p, a.length);
            p += a.length;
        }
        return out;
    }

    /** The arrays one after another, zero-padded to a multiple of blockSize bytes. */
    public static byte[] concat(int blockSize, byte[]... arrays) {
        byte[] joined = concat(arrays);
        int padded = (joined.length + blockSize - 1) / blockSize * blockSize;
        return Arrays.copyOf(joined, padded);
    }

    public static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }
}
