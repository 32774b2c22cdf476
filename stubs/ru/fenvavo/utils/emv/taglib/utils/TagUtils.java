/*
 * Stand-in for the outside EMV tag library's TLV helpers (ru.fenvavo.utils.emv.taglib.utils.TagUtils):
 * BER-TLV parse of a hex string into a flat tag-to-value map (constructed tags keep their whole
 * value, a repeated tag keeps its last value) and TLV build from tags and hex values.
 */
package ru.fenvavo.utils.emv.taglib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TagUtils {

    private TagUtils() {
    }

    /** Parses BER-TLV hex into tag (upper-case hex) to value (upper-case hex), in input order. */
    public static Map<String, String> parseWithUniqueTags(String tlv) {
        byte[] data = StringUtils.hexToBytes(tlv);
        Map<String, String> result = new LinkedHashMap<>();
        int pos = 0;
        while (pos < data.length) {
            // Padding bytes between data objects are skipped
            if (data[pos] == 0x00) {
                pos++;
                continue;
            }
            int tagStart = pos;
            if ((data[pos++] & 0x1F) == 0x1F) {
                while (pos < data.length && (data[pos] & 0x80) != 0) {
                    pos++;
                }
                pos++;
            }
            if (pos >= data.length) {
                throw new IllegalArgumentException("TLV ends inside a tag at " + tagStart);
            }
            String tag = hex(data, tagStart, pos - tagStart);
            int length = data[pos++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || pos + count > data.length) {
                    throw new IllegalArgumentException("Bad length of tag " + tag);
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            } else if (length == 0x80) {
                throw new IllegalArgumentException("Indefinite length of tag " + tag);
            }
            if (pos + length > data.length) {
                throw new IllegalArgumentException("Value of tag " + tag + " runs past the end");
            }
            result.put(tag, hex(data, pos, length));
            pos += length;
        }
        return result;
    }

    /** Builds one TLV from a tag and a hex value. */
    public static String buildTLVForTag(String tag, String value) {
        if (tag == null || value == null) {
            throw new IllegalArgumentException("Null tag or value");
        }
        if (value.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex value of tag " + tag);
        }
        int length = value.length() / 2;
        String lengthHex;
        if (length < 0x80) {
            lengthHex = String.format("%02X", length);
        } else if (length < 0x100) {
            lengthHex = String.format("81%02X", length);
        } else if (length < 0x10000) {
            lengthHex = String.format("82%04X", length);
        } else {
            lengthHex = String.format("83%06X", length);
        }
        return tag.toUpperCase() + lengthHex + value.toUpperCase();
    }

    /** Builds the TLVs of every entry with a value, in the map's order. */
    public static String buildTLV(Map<String, String> tags) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            if (entry.getValue() != null) {
                sb.append(buildTLVForTag(entry.getKey(), entry.getValue()));
            }
        }
        return sb.toString();
    }

    private static String hex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(StringUtils.byteToHex(data[i]));
        }
        return sb.toString();
    }
}
