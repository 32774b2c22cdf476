package ru.fenvavo.mpos.service.commons.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of a text, to see whether it changed.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Lower-case hex SHA-256 of the text's UTF-8 bytes; null stays null.
     */
    public static String createHash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return StringUtils.toHexStringLowerCase(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
