/*
 * Encodes a password as a hex SHA-256 digest and passes null through unchanged.
 */
package ru.fenvavo.mpos.service.authorization.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sends the SHA-256 digest of the password (lower-case hex of its UTF-8 bytes) instead of the
 * password itself. A null password stays null.
 */
public class DefaultOperatorPasswordEncoder implements PasswordEncoder {

    @Override
    public String encode(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns a byte of -1 into 255, giving "ff", and %02x pads 10 to
                // "0a"; 32 digest bytes therefore always give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this path is not expected to run;
            // rethrowing it unchecked keeps encode free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
