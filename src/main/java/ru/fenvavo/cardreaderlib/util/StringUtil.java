/*
 * Returns a copy of the string with one character replaced; a position outside 0..length-1 throws
 * ArrayIndexOutOfBoundsException.
 */
package ru.fenvavo.cardreaderlib.util;

public class StringUtil {
    public static String changeCharInPosition(int position, char ch, String str){
        char[] charArray = str.toCharArray();
        charArray[position] = ch;
        return new String(charArray);
    }
}
