/*
 * Makes strings of random digits from one shared SecureRandom.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.security.SecureRandom;

/**
 * Random texts.
 */
public final class RandomUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    /**
     * A string of the given number of random decimal digits.
     */
    public static String generateRandomDigitString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(10) gives 0 to 9, so each char is a digit. A length of 0 gives an empty
            // string.
            builder.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return builder.toString();
    }
}
