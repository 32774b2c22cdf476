/*
 * Digests bytes with SHA-256 and returns the digest as a fixed-length hex string.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of data, to see whether it changed.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Lower-case hex SHA-256 of the data; null stays null.
     */
    public static String createHash(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            // The 32 digest bytes give 64 hex characters.
            return StringUtils.toHexStringLowerCase(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-256, so this wrap is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
