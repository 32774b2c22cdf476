/*
 * Part of the processing-server stand-in: the card data a request carries (Parser, PaymentRegister,
 * RefundRegister ...), taken from the PAN / expiry / cardholder keys, from track 2 data or from
 * EMV TLV (tags 5A, 5F24, 57, 5F20, 50, 4F/84, 9F26), with the checks a host makes: Luhn check
 * digit, expiry against today's month, brand by BIN.
 */
package ru.fenvavo.processing.stub;

import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

/** Card data parsed from a request, with Luhn / expiry checks. */
public final class CardData {

    public String pan;
    /** Expiry as YYMM. */
    public String expiry;
    public String cardholderName;
    public String applicationLabel;
    public String applicationId;
    public boolean chip;
    public final Map<String, String> tlv = new LinkedHashMap<>();

    /** Reads card data from the request; trackKey is the clear TDK to try on encrypted track data, or null. */
    public static CardData from(Req req, byte[] trackKey) {
        CardData card = new CardData();
        String tlvText = req.str("TLV", "Tlv", "EmvData", "IccData");
        if (tlvText != null) {
            try {
                parseTlv(tlvText.replace(" ", ""), card.tlv);
            } catch (RuntimeException ignored) {
                // what could be read before the fault is kept
            }
        }
        card.chip = !card.tlv.isEmpty();
        card.pan = digits(req.str("PAN", "Pan", "CardNumber"));
        card.expiry = normalizeExpiry(req.str("ExpDate", "ExpiryDate", "CardExpDate"));
        card.cardholderName = req.str("CardHolderName", "CardholderName", "ChName");
        String tlvPan = card.tlv.containsKey("5A") ? card.tlv.get("5A").replace("F", "") : null;
        if (card.pan == null && tlvPan != null && tlvPan.matches("\\d{12,19}")) {
            card.pan = tlvPan;
        }
        if (card.expiry == null && card.tlv.containsKey("5F24") && card.tlv.get("5F24").matches("\\d{4,6}")) {
            card.expiry = card.tlv.get("5F24").substring(0, 4);
        }
        if (card.tlv.containsKey("57")) {
            card.fromTrack2(card.tlv.get("57").toUpperCase(java.util.Locale.ROOT).replace('D', '='));
        }
        String track = req.str("TrackData", "Track2", "Track");
        if (track != null) {
            card.fromTrack2(track);
            if ((card.pan == null || !luhn(card.pan)) && trackKey != null && isHex(track) && track.length() % 16 == 0) {
                String clear = TerminalKeys.hex(TerminalKeys.cbc(trackKey, TerminalKeys.unhex(track), false));
                card.fromTrack2(clear.replace('D', '='));
            }
        }
        if (card.cardholderName == null && card.tlv.containsKey("5F20")) {
            card.cardholderName = ascii(card.tlv.get("5F20")).trim();
        }
        card.applicationLabel = card.tlv.containsKey("50") ? ascii(card.tlv.get("50")).trim() : null;
        card.applicationId = card.tlv.containsKey("4F") ? card.tlv.get("4F") : card.tlv.get("84");
        return card;
    }

    private void fromTrack2(String track) {
        String t = track.startsWith(";") ? track.substring(1) : track;
        int sep = t.indexOf('=');
        if (sep < 0) {
            sep = t.indexOf('D');
        }
        if (sep < 12 || sep > 19 || t.length() < sep + 5) {
            return;
        }
        String trackPan = t.substring(0, sep);
        if (!trackPan.matches("\\d+")) {
            return;
        }
        if (pan == null || (!luhn(pan) && luhn(trackPan))) {
            pan = trackPan;
        }
        String trackExpiry = t.substring(sep + 1, sep + 5);
        if (expiry == null && trackExpiry.matches("\\d{4}")) {
            expiry = trackExpiry;
        }
    }

    public boolean hasPan() {
        return pan != null && pan.length() >= 12 && pan.length() <= 19;
    }

    public boolean luhnValid() {
        return hasPan() && luhn(pan);
    }

    /** True when the YYMM expiry is before the current month (or unreadable). */
    public boolean expired() {
        if (expiry == null || !expiry.matches("\\d{4}")) {
            return false;
        }
        int yy = Integer.parseInt(expiry.substring(0, 2));
        int mm = Integer.parseInt(expiry.substring(2, 4));
        if (mm < 1 || mm > 12) {
            return true;
        }
        return YearMonth.of(2000 + yy, mm).isBefore(YearMonth.now());
    }

    /** Payment system by BIN, in the codes of the terminal's card formats (VISA, MASTER_CARD, MIR ...). */
    public String brand() {
        if (!hasPan()) {
            return "DEFAULT";
        }
        int two = Integer.parseInt(pan.substring(0, 2));
        int four = Integer.parseInt(pan.substring(0, 4));
        if (four >= 2200 && four <= 2204) {
            return "MIR";
        }
        if (pan.charAt(0) == '4') {
            return "VISA";
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MASTER_CARD";
        }
        if (two == 34 || two == 37) {
            return "AMEX";
        }
        if (two == 62) {
            return "CHINA_UNION_PAY";
        }
        if (two == 35) {
            return "DEFAULT";
        }
        if (pan.startsWith("50") || pan.startsWith("56") || pan.startsWith("57") || pan.startsWith("58")
                || pan.startsWith("6")) {
            return "MAESTRO";
        }
        return "DEFAULT";
    }

    /** PAN masked as the host shows it: first 6 and last 4 digits. */
    public String maskedPan() {
        return mask(pan);
    }

    public static String mask(String pan) {
        if (pan == null || pan.length() < 10) {
            return pan;
        }
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    public static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (d < 0 || d > 9) {
                return false;
            }
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** Accepts YYMM, MM/YY, YYMMDD; returns YYMM or the input if it is neither. */
    static String normalizeExpiry(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        if (v.matches("\\d{2}/\\d{2}")) {
            return v.substring(3, 5) + v.substring(0, 2);
        }
        if (v.matches("\\d{6}")) {
            return v.substring(0, 4);
        }
        return v;
    }

    private static String digits(String value) {
        if (value == null) {
            return null;
        }
        String d = value.replaceAll("[\\s-]", "");
        return d.matches("\\d{12,19}") ? d : null;
    }

    static boolean isHex(String s) {
        return s.length() % 2 == 0 && s.matches("[0-9A-Fa-f]+");
    }

    private static String ascii(String hex) {
        byte[] b = TerminalKeys.unhex(hex);
        return new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * BER-TLV walk over the hex text; constructed tags (bit 6 of the first byte) are entered,
     * primitive values kept as text. A value may hold non-hex characters (a reader masking the PAN
     * with '*'): it is kept as it is, its length still counting two characters a byte.
     */
    static void parseTlv(String data, Map<String, String> out) {
        int i = 0;
        while (i + 4 <= data.length()) {
            int first = Integer.parseInt(data.substring(i, i + 2), 16);
            if (first == 0x00 || first == 0xFF) {
                i += 2;
                continue;
            }
            int tagStart = i;
            boolean constructed = (first & 0x20) != 0;
            i += 2;
            if ((first & 0x1F) == 0x1F) {
                while ((Integer.parseInt(data.substring(i, i + 2), 16) & 0x80) != 0) {
                    i += 2;
                }
                i += 2;
            }
            String tag = data.substring(tagStart, i).toUpperCase(java.util.Locale.ROOT);
            int length = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if (length > 0x80) {
                int n = length - 0x80;
                length = Integer.parseInt(data.substring(i, i + 2 * n), 16);
                i += 2 * n;
            }
            if (i + 2 * length > data.length()) {
                throw new IllegalArgumentException("TLV length");
            }
            String value = data.substring(i, i + 2 * length);
            i += 2 * length;
            if (constructed && isHex(value)) {
                parseTlv(value, out);
            } else {
                out.put(tag, value.toUpperCase(java.util.Locale.ROOT));
            }
        }
    }

    /** Builds one primitive TLV element. */
    static String tlv(String tag, String valueHex) {
        int length = valueHex.length() / 2;
        String len = length < 0x80 ? String.format("%02X", length) : String.format("81%02X", length);
        return tag + len + valueHex;
    }
}
