// Shared input of the reader SDK stand-ins (roamlib, spirelib, d200lib, icmplibrary, wangposlib,
// softpaylibrary, redlib, bbpos): what the "device" reads comes from system properties
// `reader.<key>`, or from a properties file named by the system property `reader.file`
// (keys in the file are written without the `reader.` prefix; a system property wins).
//
// Keys common to all readers (each stub lists the ones it reads at its top):
//   pan         card number presented (no default: without it a read fails with "no card")
//   expiry      expiry date YYMM              holder   card holder name
//   entry       CHIP | CONTACTLESS | MAGSTRIPE (default CHIP)
//   pin         PIN block entered on the reader (hex); empty = no PIN entered
//   serial      reader serial number          version  reader firmware version
//   ksn         key serial number             devices  comma-separated device names found
//   connect     "fail" makes connecting fail  result   host result code (host readers, default 0)
//   auth        authorisation code            rrn      retrieval reference number
//   tid         terminal id(s), comma-separated
package ru.fenvavo.util.readerinput;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ReaderInput {

    public static final String PREFIX = "reader.";

    private ReaderInput() {
    }

    public static String get(String key) {
        String value = System.getProperty(PREFIX + key);
        if (value != null) {
            return value;
        }
        String file = System.getProperty(PREFIX + "file");
        if (file != null) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
                return properties.getProperty(key);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    public static String get(String key, String defaultValue) {
        String value = get(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static boolean isSet(String key) {
        String value = get(key);
        return value != null && !value.isEmpty();
    }

    public static List<String> list(String key) {
        List<String> values = new ArrayList<>();
        String value = get(key);
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    values.add(part.trim());
                }
            }
        }
        return values;
    }

    /** Masks a card number as 6 first and 4 last digits. */
    public static String mask(String pan) {
        if (pan == null || pan.length() < 10) {
            return pan;
        }
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) sb.append('*');
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    /** SHA-256 of the card number in hex, the "card number hash" host readers return. */
    public static String hash(String pan) {
        if (pan == null) {
            return null;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(pan.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Payment system name by the card number's first digits. */
    public static String paymentSystem(String pan) {
        if (pan == null || pan.isEmpty()) return "UNKNOWN";
        if (pan.startsWith("220")) return "MIR";
        switch (pan.charAt(0)) {
            case '3': return "AMEX";
            case '4': return "VISA";
            case '5': return "MASTERCARD";
            case '6': return "MAESTRO";
            default: return "UNKNOWN";
        }
    }
}
