/*
 * Text-layout helpers for fixed-width printer lines. They pad, truncate and space strings so that
 * pieces fill a given character width, replace nulls in string arrays, and format numbers with two
 * decimals and a dot separator. getAlignString and makeEqualLengthString build on getLength,
 * completeStringToLength and getRepeatedString. Several methods write into the array they receive
 * and return that same array.
 */
package ru.fenvavo.aisinoprinterlib.operation.commands.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PrintUtils {

    @Deprecated

    public static String cslcSpace(String str1, String str2, int width) {

        StringBuilder buffer = new StringBuilder();

        // Returns the spaces needed to fill the gap between the two strings. For example, "ab",
        // "cd" and width 10 give 6 spaces. If the strings already reach or exceed the width, it
        // returns a single space instead.
        if (str1.length() + str2.length() < width) {

            int count = width - (str1.length() + str2.length());

            for (int i = 0; i < count; i++) {

                buffer.append(" ");

            }

        } else {

            buffer.append(" ");

        }

        return buffer.toString();

    }

    /**
     * Метод возвращает строку выровеннную по ширине
     *
     * @param width  количество символов в строке
     * @param values символы (если нужно перечислить разнородные значения в строке)
     * @return строка, дополненная символами пробела
     */
    public static String getAlignString(int width, String... values) {
        // A single value is returned as is, without being padded to the width.
        if (values.length == 1) return values[0];

        StringBuilder buffer = new StringBuilder();
        int overLength = getLength(values);

        int space = width - overLength;
        int secondsSpaces = values.length - 1;
        // Free space is split evenly across the gaps between values, with at least one space per
        // gap. If the values are longer than width, each gap gets one space and the result exceeds
        // width.
        int fraction = space / secondsSpaces;
        if (fraction < 1) fraction = 1;
        for (int i = 0; i < values.length - 1; i++) {
            buffer.append(values[i]);
            for (int j = 0; j < fraction; j++) {
                buffer.append(" ");
            }

        }
        // Spaces left over from the integer division go before the last value. For width 11 and
        // "ab", "cd", "ef", the space is 5 and each gap gets 2, so "ab  cd   ef" has one extra
        // space before "ef".
        for (int i = 0; i < space - (fraction * secondsSpaces); i++) {
            buffer.append(" ");
        }

        return buffer.append(values[values.length - 1]).toString();
    }

    public static int getLength(String... values) {
        int lngth = 0;
        for (String value : values) {
            lngth += value.length();
        }
        return lngth;
    }

    public static String concat(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            builder.append(value);
        }
        return builder.toString();
    }

    public static String[] makeEqualLengthString(int width, String[] values, char symbol, boolean suffixComplition, boolean auto) {
        // Integer division drops the remainder, so width 10 with 3 values gives 3 characters each.
        // The first value is filled on the right and the last on the left. For middle values,
        // passing suffixComplition true puts the fill before them.
        int len = width / values.length;

        values[0] = completeStringToLength(len, values[0], symbol, false, auto);

        if (values.length==1){
            return values;
        }

        for (int i = 1; i < values.length - 1; i++) {
            values[i] = completeStringToLength(len, values[i], symbol, suffixComplition, auto);
        }
        values[values.length - 1] = completeStringToLength(len, values[values.length - 1], symbol, true, auto);
        return values;
    }

    public static String[] getNotNulStringArray(String[] values, String replacement) {

        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) values[i] = replacement;

        }

        return values;

    }

    public static String completeStringToLength(int len, String value, char symb, boolean prefix, boolean auto) {
        StringBuilder builder = new StringBuilder();

        if (value.length() < len) {

            if (prefix) {

                builder.append(getRepeatedString(len - value.length(), Character.toString(symb)));
                builder.append(value);
            } else {

                builder.append(value);
                builder.append(getRepeatedString(len - value.length(), Character.toString(symb)));

            }
        } else {

            // A value at least len long is cut to its first len characters only when auto is true.
            // Otherwise it is returned whole, even if it is too long.
            if (!auto) {
                builder.append(value);
            } else {
                return value.substring(0, len);
            }

        }
        return builder.toString();
    }

    public static boolean isNullArray(Object[] array) {
        // An empty array counts as not all-null. The result is true only when every element is
        // null.
        if (array.length == 0) return false;

        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) return false;
        }
        return true;
    }

    public static boolean hasNullInArray(Object[] array) {
        if (array.length == 0) return false;

        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) return true;

        }
        return false;
    }

    public static String[] replaceNullArray(String[] array, String replacable) {
        if (array.length == 0) return array;
        for (int j = 0; j < array.length; j++) {
            if (array[j] == null) {
                array[j] = replacable;
            }

        }
        return array;

    }

    public static String formatDoubleToString(Double value) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        // Prints at least one integer digit and exactly two decimals, with no grouping. For
        // example, 5 becomes "5.00" and 3.14159 becomes "3.14".
        DecimalFormat dft = new DecimalFormat("#######0.00", dfs);
        return dft.format(value);
    }

    public static String getRepeatedString(int count, String item) {
        StringBuilder buffer = new StringBuilder();
        // A count of zero or less yields an empty string.
        for (int i = 0; i < count; i++) {
            buffer.append(item);
        }
        return buffer.toString();
    }
}
