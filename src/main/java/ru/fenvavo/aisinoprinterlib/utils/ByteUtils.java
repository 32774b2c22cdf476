/*
 * Turns a byte array into lowercase hex text, two characters per byte, most significant digit
 * first; an empty array gives an empty string.
 */
package ru.fenvavo.aisinoprinterlib.utils;

public class ByteUtils {
  private final static char[] hexArray = "0123456789abcdef".toCharArray();
  public static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    for ( int j = 0; j < bytes.length; j++ ) {
        // Masking with 0xFF removes sign extension: byte -1 becomes 255 and is written as "ff".
        int v = bytes[j] & 0xFF;
        hexChars[j * 2] = hexArray[v >>> 4];
        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
      return new String(hexChars);
  }
}
