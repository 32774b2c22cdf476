/*
 * Hashes data given as hex text. The text is decoded to bytes, digested with the named
 * MessageDigest algorithm, and the digest is turned back into upper-case hex through
 * ByteUtils.bytesToHex.
 */
package ru.fenvavo.mpos.service.hardware.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static byte[] parseHexStr2Byte(String hexStr) {
        // The length is halved, so with odd-length input the last character is ignored; "0A1"
        // yields one byte, 0x0A.
        byte[] bytes = new byte[hexStr.length() >> 1];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of characters is parsed in base 16 and narrowed, so "FF" gives 255 and
            // then -1; non-hex characters throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hexStr.substring((i << 1), ((i << 1) + 2)), 16);
        }
        return bytes;
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Null becomes an empty array, so calculateHash of null hashes zero bytes.
        if (hexString == null)
            return new byte[0];

        // Odd-length input is padded on the left, so "ABC" becomes "0ABC" and then the bytes 0x0A
        // and 0xBC.
        if (hexString.length() % 2 != 0)
            hexString = '0' + hexString;

        return parseHexStr2Byte(hexString);
    }

    public static String calculateHash(String text, String algorithm) throws NoSuchAlgorithmException, IOException {
        // An unknown algorithm name throws NoSuchAlgorithmException.
        MessageDigest md5 = MessageDigest.getInstance(algorithm);
        md5.update(hexStringToBytes(text));
        byte[] digest = md5.digest();
        return ByteUtils.bytesToHex(digest);
    }
}
