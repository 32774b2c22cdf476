// Stand-in for com.bbpos.emvswipe.EmvSwipeController (BBPOS EMV swipe reader SDK): the nested
// enums and the TLV decoder the library calls; ru.fenvavo.redlib.RedController plays the reader.
package com.bbpos.emvswipe;

import java.util.Hashtable;
import java.util.Locale;

public class EmvSwipeController {

    public enum BatteryStatus {
    }

    public enum TransactionResult {
        APPROVED,
        DECLINED
    }

    public enum TransactionType {
        PAYMENT,
        REFUND
    }

    /**
     * Splits BER-TLV (hex) into tag -> value (both upper-case hex); constructed tags are opened.
     * The card's number (5A, without its padding F) is also given by name, as "PAN".
     */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> result = new Hashtable<>();
        if (tlv != null) {
            decode(tlv.toUpperCase(Locale.US), result);
        }
        if (result.containsKey("5A")) {
            result.put("PAN", result.get("5A").replace("F", ""));
        }
        return result;
    }

    private static void decode(String s, Hashtable<String, String> out) {
        int i = 0;
        while (i + 4 <= s.length()) {
            int first = Integer.parseInt(s.substring(i, i + 2), 16);
            int tagEnd = i + 2;
            if ((first & 0x1F) == 0x1F) {
                while (tagEnd + 2 <= s.length() && (Integer.parseInt(s.substring(tagEnd, tagEnd + 2), 16) & 0x80) != 0) tagEnd += 2;
                tagEnd += 2;
            }
            String tag = s.substring(i, tagEnd);
            int len = Integer.parseInt(s.substring(tagEnd, tagEnd + 2), 16);
            int valueStart = tagEnd + 2;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = Integer.parseInt(s.substring(valueStart, valueStart + 2 * n), 16);
                valueStart += 2 * n;
            }
            int valueEnd = Math.min(s.length(), valueStart + 2 * len);
            String value = s.substring(valueStart, valueEnd);
            if ((first & 0x20) != 0) {
                decode(value, out);
            } else {
                out.put(tag, value);
            }
            i = valueEnd;
        }
    }
}
