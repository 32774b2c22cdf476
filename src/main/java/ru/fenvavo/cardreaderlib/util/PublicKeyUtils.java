/*
 * Computes and checks a SHA-1 checksum over a public key record. The four hex fields are
 * concatenated, decoded to bytes and hashed, and the digest is returned as 40 uppercase hex
 * digits. Any null field, or a missing SHA-1 provider, makes the checksum null, and verification
 * then fails.
 */
package ru.fenvavo.cardreaderlib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PublicKeyUtils {

    public static String generateCheckSum(String rid, String keyIndex, String algorithmIndex, String hash) {
        String checkSumData = generatePublicKeyHashData(rid, keyIndex, algorithmIndex, hash);
        return generateSha1CheckSumFromHexString(checkSumData);
    }

    /**
     * The non-short-circuit | evaluates all four null checks; any null gives null, and the hashing
     * step then returns null instead of a checksum.
     */
    public static String generatePublicKeyHashData(String value1, String value2, String value3, String value4) {
        return value1 == null | value2 == null | value3 == null | value4 == null ?
                null : value1 + value2 +
                value3 + value4;
    }

    /**
     * Case is ignored, so a lowercase stored checksum still matches; a null checkSum, or a null
     * computed checksum, gives false.
     */
    public static boolean verifyCheckSum(
            String checkSum,
            String rid,
            String keyIndex,
            String algorithmIndex,
            String publicExponent) {
        return checkSum != null &&
                checkSum.equalsIgnoreCase(
                        generateCheckSum(
                                rid,
                                keyIndex,
                                algorithmIndex,
                                publicExponent
                        )
                );
    }

    /**
     * A null input reaches s.length() in hexStringToByteArray, and the NullPointerException is
     * caught, so null in gives null out.
     */
    private static String generateSha1CheckSumFromHexString(String stringForCheckSum) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] hash = digest.digest(hexStringToByteArray(stringForCheckSum));
            return byteArrayToHexString(hash);
        } catch (NoSuchAlgorithmException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Two hex digits per byte with no separators; an odd length throws on the last pair, and that
     * exception is not caught by the caller.
     */
    private static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Unlike ByteUtils.bytesToHex, this adds no spaces and gives a compact string such as "0AFF".
     */
    private static String byteArrayToHexString(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
