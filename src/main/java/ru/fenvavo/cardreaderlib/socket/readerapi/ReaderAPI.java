/*
 * Converts between BER-TLV hex strings and tag-to-value maps, masks the data under tags 57 and 5A,
 * and derives and applies DES and Triple DES keys in DUKPT style. parseTags decodes hex text into
 * a map of upper-cased tags and can also record the order in which tags were read. The buildTLV
 * and buildMaskTLV overloads encode either chosen tags or all tags back to hex, and mask_track and
 * mask_card replace digits with '*' without changing lengths. For keys, generateIPEK makes the
 * initial key, GetDUKPTKey runs NRKGP once per set counter bit, and generatePEK, generateKV and
 * generateDEK flip bytes of the result. Every method is static and no state is shared; the cipher
 * wrappers return null instead of throwing.
 */
package ru.fenvavo.cardreaderlib.socket.readerapi;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.vassaev.core.base.Null;
import ru.vassaev.core.exception.SysException;
import ru.vassaev.core.util.Strings;

public class ReaderAPI {

    /**
     * Uses a fresh HashMap, so iteration order of the result is not the input order; use the
     * overload with a key list when order matters.
     */
    public static Map<String, String> parseTags(Object data) throws SysException {
        return parseTags(data, new HashMap<String, String>());
    }

    /**
     * Reads a byte format, unlike parseTags, which reads hex text: map keys are the tag byte in
     * decimal, so tag 0x41 becomes "65". Example: bytes 01 03 'A' 'B' 'C' 01 01 'D' give {"1":
     * "ABCD"}.
     */
    public static Map<String, String> parseBPCFields(String data) throws SysException {
        if (data == null) return null;
        byte[] b;
        try {
            b = data.getBytes("ibm866");
        } catch (UnsupportedEncodingException e) {
            throw new SysException(e);
        }
        Map<String, String> result = new HashMap<String, String>();

        // Fields are encoded as: one byte tag, one byte length, value; repeated tags are concatenated
        int state = 0;
        int tag = 0;
        int len = 0;
        int i = 0;
        // Input that ends after a tag or length byte simply leaves the loop, and that field is
        // dropped; a zero-length field at the very end is also dropped because the loop exits
        // before state 2 runs.
        while (i < b.length) {
            switch (state) {
                case 0:
                    tag = b[i++] & 0xFF;
                    state = 1;
                    break;
                case 1:
                    len = b[i++] & 0xFF;
                    state = 2;
                    break;
                case 2:
                    // A value that claims more bytes than remain stops parsing and returns the
                    // fields read so far.
                    if (len > b.length - i) return result;
                    String key = String.valueOf(tag);
                    String tmp = result.get(key);
                    if (tmp != null) {
                        // The value bytes are turned back into a String with ibm866.
                        result.put(key, tmp + new String(b, i, len, Charset.forName("ibm866")));
                    } else {
                        result.put(key, new String(b, i, len, Charset.forName("ibm866")));
                    }
                    i += len;
                    state = 0;
                    break;
            }
        }
        return result;
    }

    public static Map<String, String> parseTags(Object data, Map<String, String> result) throws SysException {
        return parseTags(data, result, null);
    }

    /**
     * Input must be hex text with two characters per byte; a non-hex pair makes parseInt throw
     * NumberFormatException. Values are kept as hex, and a tag seen twice keeps its last value in
     * the map but appears twice in keyList.
     */
    public static Map<String, String> parseTags(Object data, Map<String, String> result, ArrayList<String> keyList) throws SysException {
        if (Null.equ(data)) return null;
        StringBuilder dataBuf = new StringBuilder();
        dataBuf.append(data.toString());
        int dataBufLength = dataBuf.length(), i = 0;
        while (i < dataBufLength) {
            String tag;
            int len;
            // A 00 byte where a tag should start ends parsing, so zero padding after the data is
            // ignored.
            if (Integer.parseInt(dataBuf.substring(i, i + 2), 16) == 0) break;
            // If the low five bits of the first tag byte are all set, the tag is two bytes long.
            // Example: 9F has low bits 1F, so "9F02060000000010 00" yields tag "9F02", length 06
            // and a value of 12 hex characters.
            if ((Integer.parseInt(dataBuf.substring(i, i + 2), 16) & 0x1F) == 0x1F) {
                if (dataBufLength < i + 4) return result;
                tag = dataBuf.substring(i, i + 4);
                i += 4;
            } else {
                if (dataBufLength < i + 2) return result;
                tag = dataBuf.substring(i, i + 2);
                i += 2;
            }
            if (dataBufLength < i + 2) break;
            len = Integer.parseInt(dataBuf.substring(i, i + 2), 16);
            i += 2;
            // A length byte below 0x80 is the length itself. 0x81 means the next byte holds the
            // length and 0x82 means the next two bytes hold it; any other long form stops parsing.
            if ((len & 0x7F) == len) {
                // short form length
            } else if (len == 0x81) {
                if (dataBufLength < i + 2) return result;
                len = Integer.parseInt(dataBuf.substring(i, i + 2), 16);
                i += 2;
            } else if (len == 0x82) {
                if (dataBufLength < i + 4) return result;
                len = Integer.parseInt(dataBuf.substring(i, i + 4), 16);
                i += 4;
            } else return result;
            // A zero-length tag is neither stored nor added to keyList.
            if (len > 0) {
                // len counts bytes while the buffer holds two hex characters per byte, which is
                // why every offset is doubled.
                if (dataBufLength < i + len * 2) break;
                result.put(tag.toUpperCase(), dataBuf.substring(i, i + len * 2));
                if (keyList != null) keyList.add(tag.toUpperCase());
                i += len * 2;
            }
        }
        return result;
    }

    /**
     * A value of "FF" is passed through unchanged; otherwise the data is parsed and only the tags
     * listed in tags are re-encoded, in the order they are listed.
     */
    public static String filterTags(Object arpc_prepare, String tags) throws SysException {
        if (arpc_prepare == null) return null;
        return "FF".equalsIgnoreCase(arpc_prepare.toString()) ? "FF" : buildTLV(tags, parseTags(arpc_prepare));
    }

    /**
     * Tags come from Strings.parseXVSLine on key and are looked up exactly as given, so they must
     * match the upper-case keys stored by parseTags; missing tags are skipped.
     */
    public static String buildTLV(String key, Map<String, String> data) {
        if (key == null || data == null) return null;
        String tags[] = Strings.parseXVSLine(key, '/', ',');
        StringBuilder result = new StringBuilder();
        for (String tag : tags) {
            String tagVal = data.get(tag);
            if (tagVal != null) {
                // The byte length is half the hex length. Example: 200 hex characters give 100
                // bytes, written as "64", while 300 bytes exceed 0x7F and are written as "82012C".
                long tagValLen = tagVal.length() / 2;
                if (tagValLen <= 0x7F) {
                    result.append(tag).append(Strings.lpad(Long.toHexString(tagValLen), 2, '0')).append(tagVal);
                } else if (tagValLen <= -1) {
                    result.append(tag).append("81").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                } else {
                    result.append(tag).append("82").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                }
            }
        }
        return result.toString();
    }

    /**
     * Encodes one tag with the same length rules as buildTLV; tag and tagVal must be non-null.
     */
    public static String buildTLVTag(String tag, String tagVal) {
        StringBuilder result = new StringBuilder(tag);
        int tagValLen = tagVal.length() / 2;
        if (tagValLen <= 0x7F) {
            result.append(Strings.lpad(Long.toHexString(tagValLen), 2, '0')).append(tagVal);
        } else if (tagValLen <= -1) {
            result.append("81").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
        } else {
            result.append("82").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
        }
        return result.toString();
    }

    /**
     * Encodes every entry with a non-null value, in the map's own iteration order.
     */
    public static String buildTLV(Map<String, String> data) {
        if (data == null) return null;
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String tag = entry.getKey();
            String tagVal = entry.getValue();
            if (tagVal == null) continue;
            long tagValLen = tagVal.length() / 2;
            if (tagValLen <= 0x7F) {
                result.append(tag).append(Strings.lpad(Long.toHexString(tagValLen), 2, '0')).append(tagVal);
            } else if (tagValLen <= -1) {
                result.append(tag).append("81").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
            } else {
                result.append(tag).append("82").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
            }
        }
        return result.toString();
    }

    /**
     * Keeps the last four characters, or the last five when the number ends in an F pad, and fills
     * the rest with '*' up to the original length. Example: "4111111111111111" becomes
     * "************1111". Anything shorter than 13 characters gives null.
     */
    public static String mask_card(String card) {
        if (card == null || card.length() < 13) {
            return null;
        }
        int l = card.length();
        return Strings.lpad(card.substring(l - 4 - ("F".equalsIgnoreCase(card.substring(l - 1, l)) ? 1 : 0), l), l, '*');
    }

    /**
     * Track data with no 'D' or 'd' separator is returned unchanged. Otherwise the part before the
     * separator is masked by mask_card, the separator and the next seven characters are kept, and
     * everything after them becomes '*'.
     */
    public static String mask_track(String track) {
        if (track == null) {
            return null;
        }
        int l = track.length();
        int pos = track.indexOf("D");
        if (pos < 0) {
            pos = track.indexOf("d");
        }
        if (pos < 0) {
            return track;
        }
        // tl counts the separator plus everything after it. Example: "D" followed by 20 digits
        // gives tl 21, so 8 characters are kept and 13 asterisks follow.
        int tl = l - pos;
        if (tl <= 8) {
            return mask_card(track.substring(0, pos)) + track.substring(pos);
        } else {
            return mask_card(track.substring(0, pos)) + track.substring(pos, pos + 8) + Strings.lpad("", tl - 8, '*');
        }
    }

    public static String buildMaskTLV(String key, Map<String, String> data) {
        if (key == null || data == null) return null;
        String tags[] = Strings.parseXVSLine(key, '/', ',');
        StringBuilder result = new StringBuilder();

        for (String tag : tags) {
            String tagVal = data.get(tag);
            // Masking keeps the value length, so the length field written below still matches the
            // masked value.
            if ("57".equalsIgnoreCase(tag)) tagVal = mask_track(tagVal);
            else if ("5A".equalsIgnoreCase(tag)) tagVal = mask_card(tagVal);

            if (tagVal != null) {
                long tagValLen = tagVal.length() / 2;
                if (tagValLen <= 0x7F) {
                    result.append(tag).append(Strings.lpad(Long.toHexString(tagValLen), 2, '0')).append(tagVal);
                } else if (tagValLen <= -1) {
                    result.append(tag).append("81").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                } else {
                    result.append(tag).append("82").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                }
            }
        }
        return result.toString();
    }

    public static String buildMaskTLV(Object arpc_prepare, String tags) throws SysException {
        if (arpc_prepare == null) return null;
        return "FF".equalsIgnoreCase(arpc_prepare.toString()) ? "FF" : buildMaskTLV(tags, parseTags(arpc_prepare));
    }

    public static String buildTLV(Object arpc_prepare, String tags) throws SysException {
        if (arpc_prepare == null) return null;
        return "FF".equalsIgnoreCase(arpc_prepare.toString()) ? "FF" : buildTLV(tags, parseTags(arpc_prepare));
    }

    /**
     * Unlike the other masking overload, this one encodes every parsed tag, in the order the
     * keyList recorded while parsing.
     */
    public static String buildMaskTLV(Object data) throws SysException {
        if (Null.equ(data)) return null;
        Map<String, String> result = new HashMap<String, String>();
        ArrayList<String> keyList = new ArrayList<String>();
        parseTags(data, result, keyList);
        StringBuilder resultSb = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            String tag = keyList.get(i);
            String tagVal = result.get(tag);
            if ("57".equalsIgnoreCase(tag)) tagVal = mask_track(tagVal);
            else if ("5A".equalsIgnoreCase(tag)) tagVal = mask_card(tagVal);
            if (tagVal != null) {
                long tagValLen = tagVal.length() / 2;
                if (tagValLen <= 0x7F) {
                    resultSb.append(tag).append(Strings.lpad(Long.toHexString(tagValLen), 2, '0')).append(tagVal);
                } else if (tagValLen <= -1) {
                    resultSb.append(tag).append("81").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                } else {
                    resultSb.append(tag).append("82").append(Strings.lpad(Long.toHexString(tagValLen), 4, '0')).append(tagVal);
                }
            }
        }
        return resultSb.toString();
    }

    /**
     * Single DES in ECB mode without padding, so the key must be exactly 8 bytes and the data a
     * non-empty multiple of 8 bytes; bad sizes and cipher exceptions return null.
     */
    private static byte[] DES_Enc_ECB(byte[] plainText, byte[] keyBytes) {
        if (keyBytes.length != 8) {
            return null;
        }
        if (plainText.length % 8 != 0 || plainText.length == 0) {
            return null;
        }
        SecretKey key = new SecretKeySpec(keyBytes, "DES");
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(plainText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors DES_Enc_ECB for decryption, with the same size rules and the same null returns.
     */
    public static byte[] DES_Dec_ECB(byte[] cipherText, byte[] keyBytes) {
        if (keyBytes.length != 8) {
            return null;
        }
        if (cipherText.length % 8 != 0 || cipherText.length == 0) {
            return null;
        }

        SecretKey key = new SecretKeySpec(keyBytes, "DES");
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(cipherText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hex wrapper around the byte version: both arguments are decoded from hex, and the result is
     * encoded back to hex.
     */
    public static String TDES_Dec_ECB(String enc_data, String key) {
        return Strings.toHexString(TDES_Dec_ECB(Strings.parseHexStr2Byte(enc_data), Strings.parseHexStr2Byte(key)));
    }

    public static byte[] TDES_Dec_ECB(byte[] plainText, byte[] keyBytes) {
        if (plainText.length % 8 != 0 || plainText.length == 0) {
            return null;
        }
        SecretKey key = null;
        // A 16-byte key is widened to 24 bytes by copying its first 8 bytes onto the end, giving
        // the K1 K2 K1 layout that DESede needs.
        if (keyBytes.length == 16) {
            byte[] keyBytes_24 = new byte[8 * 3];//3DES 24BYTES
            System.arraycopy(keyBytes, 0, keyBytes_24, 0, 8 * 2);
            System.arraycopy(keyBytes, 0, keyBytes_24, 8 * 2, 8);
            key = new SecretKeySpec(keyBytes_24, "DESede");
        } else if (keyBytes.length == 24) {
            key = new SecretKeySpec(keyBytes, "DESede");
        } else {
            return null;
        }

        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(plainText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String TDES_Enc_ECB(String plain_data, String key) {
        return Strings.toHexString(TDES_Enc_ECB(Strings.parseHexStr2Byte(plain_data), Strings.parseHexStr2Byte(key)));
    }

    /**
     * Same key handling and size rules as TDES_Dec_ECB, but encrypts; generateIPEK and generateDEK
     * rely on it.
     */
    public static byte[] TDES_Enc_ECB(byte[] plainText, byte[] keyBytes) {
        if (plainText.length % 8 != 0 || plainText.length == 0) {
            return null;
        }
        SecretKey key = null;
        if (keyBytes.length == 16) {
            byte[] keyBytes_24 = new byte[8 * 3];//3DES 24BYTES
            System.arraycopy(keyBytes, 0, keyBytes_24, 0, 8 * 2);
            System.arraycopy(keyBytes, 0, keyBytes_24, 8 * 2, 8);
            key = new SecretKeySpec(keyBytes_24, "DESede");
        } else if (keyBytes.length == 24) {
            key = new SecretKeySpec(keyBytes, "DESede");
        } else {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(plainText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CBC mode with a fixed all-zero IV, so the same plaintext and key always give the same
     * ciphertext.
     */
    public static byte[] TDES_Enc_CBC(byte[] plainText, byte[] keyBytes) {
        if (plainText.length % 8 != 0 || plainText.length == 0) {
            return null;
        }
        SecretKey key = null;
        if (keyBytes.length == 16) {
            byte[] keyBytes_24 = new byte[8 * 3];//3DES 24BYTES
            System.arraycopy(keyBytes, 0, keyBytes_24, 0, 8 * 2);
            System.arraycopy(keyBytes, 0, keyBytes_24, 8 * 2, 8);
            key = new SecretKeySpec(keyBytes_24, "DESede");
        } else if (keyBytes.length == 24) {
            key = new SecretKeySpec(keyBytes, "DESede");
        } else {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            // The IV must be 8 bytes to match the DESede block size.
            byte iv[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            IvParameterSpec IV = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, IV);
            return cipher.doFinal(plainText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts with the same zero IV that TDES_Enc_CBC uses, so the two methods invert each other
     * for the same key.
     */
    public static byte[] TDES_Dec_CBC(byte[] cipherText, byte[] keyBytes) {
        if (cipherText.length % 8 != 0 || cipherText.length == 0) {
            return null;
        }
        SecretKey key = null;
        if (keyBytes.length == 16) {
            byte[] keyBytes_24 = new byte[8 * 3];//3DES 24BYTES
            System.arraycopy(keyBytes, 0, keyBytes_24, 0, 8 * 2);
            System.arraycopy(keyBytes, 0, keyBytes_24, 8 * 2, 8);
            key = new SecretKeySpec(keyBytes_24, "DESede");
        } else if (keyBytes.length == 24) {
            key = new SecretKeySpec(keyBytes, "DESede");
        } else {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            byte iv[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            IvParameterSpec IV = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, IV);
            return cipher.doFinal(cipherText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a 16-byte key from the first 16 bytes of bdk and the first 8 bytes of ksn, with the
     * counter bits cleared from the eighth. Both arrays must be at least that long, or arraycopy throws.
     */
    public static byte[] generateIPEK(byte[] ksn, byte[] bdk) {
        byte[] ipek = new byte[16];
        byte[] src = new byte[8];
        byte[] cbdk = new byte[16];
        System.arraycopy(bdk, 0, cbdk, 0, 16);
        System.arraycopy(ksn, 0, src, 0, 8);
        // Clears the low five bits of the eighth byte before encryption, so every KSN that differs
        // only in those bits gives the same result.
        src[7] &= 0xE0;
        // The first half of the result is the Triple DES encryption of src under the 16-byte key
        // as given.
        byte[] key = TDES_Enc_ECB(src, cbdk);
        System.arraycopy(key, 0, ipek, 0, 8);

        // The second half uses a variant of the key: bytes 0-3 and 8-11 are XORed with 0xC0, then
        // src is encrypted again. cbdk is a copy, so the caller's bdk is untouched.
        cbdk[0] = (byte) ((cbdk[0] ^ 0xC0) & 0xFF);
        cbdk[1] = (byte) ((cbdk[1] ^ 0xC0) & 0xFF);
        cbdk[2] = (byte) ((cbdk[2] ^ 0xC0) & 0xFF);
        cbdk[3] = (byte) ((cbdk[3] ^ 0xC0) & 0xFF);
        cbdk[8] = (byte) ((cbdk[8] ^ 0xC0) & 0xFF);
        cbdk[9] = (byte) ((cbdk[9] ^ 0xC0) & 0xFF);
        cbdk[10] = (byte) ((cbdk[10] ^ 0xC0) & 0xFF);
        cbdk[11] = (byte) ((cbdk[11] ^ 0xC0) & 0xFF);

        key = TDES_Enc_ECB(src, cbdk);

        System.arraycopy(key, 0, ipek, 8, 8);

        return ipek;
    }

    // DUKPT non-reversible key generation process; updates key in place
    public static void NRKGP(byte[] key, byte[] keyRegNo) {
        byte[] result = new byte[8];
        byte[] crypt_reg = new byte[8];
        System.arraycopy(key, 0, crypt_reg, 0, 8);

        for (int i = 0; i < 8; i++) {
            // The first pass uses key[8..15] before it is changed; its output, cypher_text,
            // becomes the new right half at the end.
            result[i] = (byte) ((keyRegNo[i] ^ key[8 + i]) & 0xFF);
        }

        byte[] cypher_text = DES_Enc_ECB(result, crypt_reg);

        for (int i = 0; i < 8; i++) {
            cypher_text[i] = (byte) ((cypher_text[i] ^ key[8 + i]) & 0xFF);
        }

        // The second pass uses a variant: bytes 0-3 of the left-half copy and bytes 8-11 of key
        // are XORed with 0xC0.
        crypt_reg[0] = (byte) ((crypt_reg[0] ^ 0xC0) & 0xFF);
        crypt_reg[1] = (byte) ((crypt_reg[1] ^ 0xC0) & 0xFF);
        crypt_reg[2] = (byte) ((crypt_reg[2] ^ 0xC0) & 0xFF);
        crypt_reg[3] = (byte) ((crypt_reg[3] ^ 0xC0) & 0xFF);

        key[8] = (byte) ((key[8] ^ 0xC0) & 0xFF);
        key[9] = (byte) ((key[9] ^ 0xC0) & 0xFF);
        key[10] = (byte) ((key[10] ^ 0xC0) & 0xFF);
        key[11] = (byte) ((key[11] ^ 0xC0) & 0xFF);

        for (int i = 0; i < 8; i++) {
            result[i] = (byte) ((keyRegNo[i] ^ key[8 + i]) & 0xFF);
        }

        byte[] cypher_text2 = DES_Enc_ECB(result, crypt_reg);

        // The new left half comes from the second pass, XORed with the changed right half, which
        // is why key[8..11] was flipped in place first.
        for (int i = 0; i < 8; i++) {
            key[i] = (byte) ((cypher_text2[i] ^ key[8 + i]) & 0xFF);
        }

        // This copy must come last: it overwrites the temporarily flipped right half with the
        // first pass's result, and the loop above still needs the flipped bytes.
        System.arraycopy(cypher_text, 0, key, 8, 8);
    }

    // Derives the DUKPT key for the 21-bit transaction counter held in the KSN
    public static byte[] GetDUKPTKey(byte[] ksn, byte[] bdk) {
        byte[] ipek = new byte[16];
        System.arraycopy(bdk, 0, ipek, 0, 16);
        byte[] tmp = new byte[8];
        byte[] ctr = new byte[3];

        // The counter is the low 5 bits of ksn[7] followed by ksn[8] and ksn[9], 21 bits in all.
        ctr[0] = (byte) (ksn[7] & 0x1F);
        ctr[1] = ksn[8];
        ctr[2] = ksn[9];

        // tmp holds KSN bytes 2-9, so tmp[5], tmp[6] and tmp[7] line up with the three counter
        // bytes.
        System.arraycopy(ksn, 2, tmp, 0, 6);
        tmp[5] &= 0xE0;

        // The counter bits are walked from the highest to the lowest. Each set bit is ORed into
        // tmp and then NRKGP runs, so the number of NRKGP calls equals the number of set bits.
        // Example: counter 5 sets bits 0x04 and 0x01 of ctr[2], giving two calls.
        int shift = 0x0010;
        while (shift > 0) {
            if ((ctr[0] & shift) > 0) {
                tmp[5] = (byte) (((tmp[5] | shift)) & 0xFF);
                NRKGP(ipek, tmp);
            }
            shift >>= 1;
        }
        shift = 0x0080;
        while (shift > 0) {
            if ((ctr[1] & shift) > 0) {
                tmp[6] = (byte) (((tmp[6] | shift)) & 0xFF);
                NRKGP(ipek, tmp);
            }
            shift >>= 1;
        }
        shift = 0x0080;
        while (shift > 0) {
            if ((ctr[2] & shift) > 0) {
                tmp[7] = (byte) (((tmp[7] | shift)) & 0xFF);
                NRKGP(ipek, tmp);
            }
            shift >>= 1;
        }
        return ipek;
    }

    /**
     * Returns the derived key with bytes 7 and 15 flipped, XORed with 0xFF.
     */
    public static byte[] generatePEK(byte[] ksn, byte[] bdk) {
        byte[] dukpt_key = GetDUKPTKey(ksn, bdk);
        dukpt_key[7] ^= (byte) 0xFF;
        dukpt_key[15] ^= (byte) 0xFF;
        return dukpt_key;
    }

    /**
     * Returns the derived key with bytes 5 and 13 flipped, XORed with 0xFF.
     */
    public static byte[] generateKV(byte[] ksn, byte[] bdk) {
        byte[] dukpt_key = GetDUKPTKey(ksn, bdk);
        dukpt_key[5] ^= (byte) 0xFF;
        dukpt_key[13] ^= (byte) 0xFF;
        return dukpt_key;
    }

    /**
     * Applies the same byte-5 and byte-13 variant as generateKV, then encrypts the 16-byte key
     * with Triple DES ECB under itself, giving 16 bytes.
     */
    public static byte[] generateDEK(byte[] ksn, byte[] bdk) {
        byte[] dukpt_key = GetDUKPTKey(ksn, bdk);
        dukpt_key[5] ^= (byte) 0xFF;
        dukpt_key[13] ^= (byte) 0xFF;
        return TDES_Enc_ECB(dukpt_key, dukpt_key);
    }

    /**
     * Takes hex strings. It first builds the IPEK from ksn and bdk, then passes that IPEK as the
     * starting key of GetDUKPTKey, and returns the key as hex.
     */
    public static String generateDEK(String ksn, String bdk) {
        byte[] ksn_b = Strings.parseHexStr2Byte(ksn);
        return Strings.toHexString(generateDEK(ksn_b, generateIPEK(ksn_b, Strings.parseHexStr2Byte(bdk))));
    }


}
