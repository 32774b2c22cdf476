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

    /** The card's 3DES key (16 bytes): `reader.cardkey` (hex), else the first half of SHA-256 of the card number. */
    public static byte[] cardKey() {
        String key = get("cardkey");
        if (key != null && key.length() == 32) {
            return unhex(key);
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(get("pan", "").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            return java.util.Arrays.copyOf(digest, 16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 3DES (two-key) CBC encryption with a zero IV; the data is padded with 0x80 00.. to 8 bytes. */
    public static byte[] tdesCbc(byte[] key16, byte[] data) {
        try {
            int len = (data.length / 8 + 1) * 8;
            byte[] padded = java.util.Arrays.copyOf(data, len);
            padded[data.length] = (byte) 0x80;
            byte[] key24 = java.util.Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key24, 16, 8);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key24, "DESede"),
                    new javax.crypto.spec.IvParameterSpec(new byte[8]));
            return cipher.doFinal(padded);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Application cryptogram: the last 8 bytes of tdesCbc over the data, in hex. */
    public static String cryptogram(String hexData) {
        byte[] out = tdesCbc(cardKey(), unhex(hexData));
        return hex(java.util.Arrays.copyOfRange(out, out.length - 8, out.length));
    }

    /** Builds a TLV string from tag/value pairs (values in hex; one-byte lengths, 81/82 forms above 127). */
    public static String tlv(java.util.Map<String, String> tags) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : tags.entrySet()) {
            if (e.getValue() == null) continue;
            int len = e.getValue().length() / 2;
            String l = len < 0x80 ? String.format("%02X", len) : len < 0x100 ? String.format("81%02X", len) : String.format("82%04X", len);
            sb.append(e.getKey()).append(l).append(e.getValue());
        }
        return sb.toString();
    }

    /** Date YYMMDD of today, a 4-byte random unpredictable number, amount as 12 digits. */
    public static String today() {
        return new java.text.SimpleDateFormat("yyMMdd", java.util.Locale.US).format(new java.util.Date());
    }

    public static String unpredictableNumber() {
        byte[] un = new byte[4];
        new java.security.SecureRandom().nextBytes(un);
        return hex(un);
    }

    public static String amount12(String amount) {
        String digits = amount == null ? "0" : amount.replaceAll("[^0-9]", "");
        while (digits.length() < 12) digits = "0" + digits;
        return digits;
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** EMV AID by the card number's payment system. */
    public static String aid(String pan) {
        if (pan == null || pan.isEmpty()) return "A0000000000000";
        if (pan.startsWith("220")) return "A0000006581010";
        switch (pan.charAt(0)) {
            case '4': return "A0000000031010";
            case '5': return "A0000000041010";
            case '6': return "A0000000043060";
            case '3': return "A00000002501";
            default: return "A0000000000000";
        }
    }
}
