/*
 * Converts between byte arrays, hex text, integers and cp1251 text, and joins arrays. Every method
 * is static and keeps no state. Each one returns a new array or string and leaves its input
 * unchanged. The hex printer groups output as space-separated byte pairs for readable dumps.
 */
package ru.fenvavo.cardreaderlib.util;

import java.nio.ByteBuffer;

public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Lookup table indexed by a 4-bit value 0..15 that gives the matching uppercase hex digit.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte b) {
        return bytesToHex(new byte[]{b});
    }

    /**
     * Each byte becomes two hex digits, and a space follows every second character so the bytes
     * stay grouped; the trailing space is trimmed. Example: {0x0A, 0xFF} gives "0A FF", and an
     * empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF keeps the value in 0..255, so a negative byte cannot index past
            // the 16-entry table.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        StringBuilder tmpBuff = new StringBuilder();
        for (int i = 0; i < hexChars.length; i++) {
            tmpBuff.append(hexChars[i]);
            if (i % 2 == 1) {
                tmpBuff.append(" ");
            }
        }
        return tmpBuff.toString().trim();
    }

    /**
     * Reads the first size bytes as a big-endian unsigned number; a size above 4 is refused
     * because it would not fit in 32 bits. Example: {0x01, 0x02} with size 2 gives 0x01<<8 + 0x02
     * = 258. With size 4 and a top byte of 0x80 or more, the result is negative.
     */
    public static int bytesToInt(byte[] bytes, int size) {
        if (size > 4) {
            throw new RuntimeException("Too big to fit in int");
        }

        int value = 0;
        for (int i = 0; i < size; i++) {
            int shift = (size - 1 - i) * 8;
            value += (bytes[i] & 0xFF) << shift;
        }
        return value;
    }

    /**
     * Two bytes are read as a signed big-endian short, so {0xFF, 0xFE} gives -2. Any other length
     * is put at the start of a 4-byte buffer, so three bytes land in the high positions, and more
     * than four throw BufferOverflowException.
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes.length == 2) {
            return ByteBuffer.allocate(2).put(bytes).getShort(0);
        }

        return ByteBuffer.allocate(4).put(bytes).getInt(0);
    }

    /**
     * Encodes with the cp1251 charset; the checked exception is declared because the charset is
     * named by a string.
     */
    public static byte[] stringToByte(String stringForBytes) throws Exception {
        return stringForBytes.getBytes("cp1251");
    }

    /**
     * Decodes two hex digits per byte with no separators; an odd length makes charAt(i + 1) throw
     * on the last pair.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] addByteToEndArr(byte[] inArr, byte addedByte) {
        return addByteToEndArr(inArr, new byte[]{addedByte});
    }

    public static byte[] addByteToEndArr(byte[] inArr, byte[] addedArr) {
        byte[] out = new byte[inArr.length + addedArr.length];
        System.arraycopy(inArr, 0, out, 0, inArr.length);
        System.arraycopy(addedArr, 0, out, inArr.length, addedArr.length);
        return out;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        int aLen = a.length;
        int bLen = b.length;
        byte[] c = new byte[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    public static byte[] concat(byte a, byte[] b) {
        return concat(new byte[]{a}, b);
    }

    public static byte[] concat(byte[] b, byte a) {
        return concat(b, new byte[]{a});
    }

    public static byte[] concat(byte a, byte b) {
        return concat(new byte[]{a}, new byte[]{b});
    }

    /**
     * Gives the same result as unsignedToBytes: the byte as 0..255, so (byte) 0xFF gives 255.
     */
    public static int byteToInt(byte b) {
        int i = 0;
        i |= b & 0xFF;
        return i;
    }

    public static int unsignedToBytes(byte b) {
        return b & 0xFF;
    }
}
