/*
 * Wraps the terminal SDK's EMV, PED and contactless calls used while reading a card and running a
 * transaction. It turns return codes and raw buffers into card types, track strings, application
 * lists and hex tag values. Calls with no value of their own return the SDK code, or put it in a
 * one-element int array. State of the current card goes into the ProcessDataHolder passed in:
 * readMagneticStripe and readApplication fill it, and tagValue reads it. The EMV calls act on the
 * kernel's current transaction, so initTransaction comes before selectApplications, then
 * readApplication, then tag reads.
 */
package ru.fenvavo.aisino_a90lib;

import com.vanstone.trans.api.EmvApi;
import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.PiccApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.AppIdType;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Card work of the terminal's reader over the SDK: which interface the card is on, reading a
 * stripe, starting the EMV kernel and reading the chosen application, and the tag values of the
 * current card.
 */
public class TransactionHelper {

    /** Working key slots in the PED and the master key slots they are written under. */
    public static final int PIN_KEY_INDEX = 0x01;
    public static final int MAC_KEY_INDEX = 0x02;
    public static final int DATA_KEY_INDEX = 0x03;
    /**
     * Slot that encryptByCustomKey writes its key to; the controller picks the master it goes
     * under.
     */
    public static final int CUSTOM_KEY_INDEX = 0x09;
    public static final int MASTER_PIN_KEY_INDEX = 0x00;
    public static final int MASTER_MAC_KEY_INDEX = 0x05;
    public static final int MASTER_DATA_KEY_INDEX = 0x06;

    /** The card's interface, or null with the SDK's code in rv[0] when no card is read. */
    public CardInteractionType detectCard(int timeout, int[] rv) {
        int[] type = new int[1];
        // rv needs at least one element; it always receives the SDK code, which is overwritten
        // below when the type is not one this class maps.
        rv[0] = EmvApi.DetectCard_Api(timeout, type);
        if (rv[0] != 0) {
            return null;
        }
        switch (type[0]) {
            case EmvApi.CARD_MAG:
                return CardInteractionType.MAGNETIC_STRIPE;
            case EmvApi.CARD_IC:
                return CardInteractionType.EMV;
            case EmvApi.CARD_PICC:
                return CardInteractionType.CONTACTLESS_EMV;
            case EmvApi.CARD_MIFARE:
                return CardInteractionType.MIFARE;
            default:
                // An unmapped card type is reported as the timeout code, so callers always get
                // null together with a non-zero rv.
                rv[0] = EmvApi.ERR_TIMEOUT;
                return null;
        }
    }

    /** UID (hex) of a MIFARE card in the field, or null. */
    public String readMifareUid() {
        PiccApi.PiccOpen_Api();
        byte[] status = new byte[1];
        byte[] data = new byte[17];
        if (PiccApi.PiccCheck_Api('m', status, data) != 0) {
            return null;
        }
        // The first byte of data is the UID length and the UID follows it; a length byte of 4
        // copies bytes 1 to 4.
        return ByteUtils.toHex(java.util.Arrays.copyOfRange(data, 1, 1 + data[0]));
    }

    /**
     * Reads the stripe into the holder: tracks, clear PAN, service code and the tags of the
     * tracks. Returns the tracks {1, 2, 3}, or null when the stripe cannot be read.
     */
    public String[] readMagneticStripe(ProcessDataHolder holder) {
        byte[] t1 = new byte[80];
        byte[] t2 = new byte[41];
        byte[] t3 = new byte[108];
        if (EmvApi.MagRead_Api(t1, t2, t3) != 0) {
            return null;
        }
        String track1 = ByteUtils.asciiz(t1);
        String track2 = ByteUtils.asciiz(t2);
        String track3 = ByteUtils.asciiz(t3);
        int sep = track2.indexOf('=');
        // Track 2 needs at least twelve digits before '=' and seven characters after it. In
        // "1234567890123456=29011010000", sep is 16, so the expiry is "2901" and the service code
        // "101", and the track must be at least 24 characters long.
        if (sep < 12 || track2.length() < sep + 8) {
            return null;
        }
        String pan = track2.substring(0, sep);
        String expiry = track2.substring(sep + 1, sep + 5);
        holder.setClearPan(pan);
        holder.setServiceCode(track2.substring(sep + 5, sep + 8));
        Map<BaseEmvTag, String> tags = holder.getMagneticTags();
        tags.clear();
        tags.put(BaseEmvTag.PAN, ByteUtils.maskPan(pan));
        // The stripe's four-digit expiry gets day 31 to match the chip tag's six-digit form, so
        // 2901 becomes 290131.
        tags.put(BaseEmvTag.ApplicationExpirationDate, expiry + "31");
        // '=' becomes D, as in the chip's Track 2 Equivalent Data.
        tags.put(BaseEmvTag.Track2EquivalentData, ByteUtils.toHex(ByteUtils.fromHex(track2.replace('=', 'D'))));
        // The name is the second '^'-separated field of track 1, stored as the hex of its bytes; a
        // missing or blank field adds no tag.
        String[] t1parts = track1.split("\\^");
        if (t1parts.length >= 2 && !t1parts[1].trim().isEmpty()) {
            tags.put(BaseEmvTag.CardHolderName, ByteUtils.toHex(ByteUtils.stringToBytes(t1parts[1].trim())));
        }
        // Added only when the PED call in encryptTrack succeeds; otherwise the tag is simply
        // absent.
        String encrypted = encryptTrack(track2);
        if (encrypted != null) {
            tags.put(BaseEmvTag.EncryptedTrack2Data, encrypted);
        }
        return new String[]{track1, track2, track3};
    }

    /** Track 2 (digits, '=' as D) encrypted under the data key, or null with no data key. */
    public String encryptTrack(String track2) {
        // Uses the same D form as the track tag, padded by padTo8; the output buffer has the
        // padded length.
        byte[] in = ByteUtils.padTo8(ByteUtils.fromHex(track2.replace('=', 'D')));
        byte[] out = new byte[in.length];
        if (new PedApi().PEDWKeyDes_Api(DATA_KEY_INDEX, 1, in, in.length, out) != 0) {
            return null;
        }
        return ByteUtils.toHex(out);
    }

    /** Starts the kernel for a transaction with the terminal data of emvParams. */
    public int initTransaction(int transactionTypeCode, long amount, String currencyCode, EmvParamDataExternal emvParams) {
        // Country and currency fall back to 0643 when neither the call nor emvParams supply one;
        // an explicit currencyCode takes priority over emvParams.
        String country = emvParams != null && emvParams.getCountryCode() != null ? emvParams.getCountryCode() : "0643";
        String currency = currencyCode != null ? currencyCode : emvParams != null && emvParams.getTransCurrCode() != null
                ? emvParams.getTransCurrCode() : "0643";
        byte[] capabilities = emvParams != null && emvParams.getCapability() != null
                ? ByteUtils.fromHex(emvParams.getCapability()) : null;
        int rv = EmvApi.EmvInitTrans_Api(transactionTypeCode, amount, bcd2(currency), bcd2(country), capabilities);
        // Extra terminal tags are set only after the kernel accepts the start. Each key's tag
        // number is parsed as hex, so a tag with an empty number throws NumberFormatException.
        if (rv == 0 && emvParams != null && emvParams.getTlvMap() != null) {
            for (Map.Entry<BaseEmvTag, String> e : emvParams.getTlvMap().entrySet()) {
                byte[] v = ByteUtils.fromHex(e.getValue());
                EmvApi.EmvSetTLV_Api(Integer.parseInt(e.getKey().getTagNumber(), 16), v, v.length);
            }
        }
        return rv;
    }

    /** The card's applications the terminal supports, or the SDK's error code in rv[0]. */
    public List<ApplicationId> selectApplications(boolean contactless, int[] rv) {
        List<String> aids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        rv[0] = EmvApi.EmvAppSelect_Api(aids, labels);
        List<ApplicationId> result = new ArrayList<>();
        // Only a negative code counts as an error; any other code is reset to 0 for the caller.
        if (rv[0] < 0) {
            return result;
        }
        rv[0] = 0;
        for (int i = 0; i < aids.size(); i++) {
            String aid = aids.get(i);
            // Each AID string is split after its first ten hex characters, five bytes. Labels are
            // matched by position, so both lists must come back the same length.
            result.add(new ApplicationId(aid.substring(0, 10), aid.substring(10), null, null, null, null,
                    null, null, null, null, contactless ? AppIdType.CONTACTLESS : AppIdType.CONTACT, labels.get(i)));
        }
        return result;
    }

    /** Reads the chosen application; its PAN becomes the holder's clear PAN. */
    public int readApplication(int index, ProcessDataHolder holder) {
        int rv = EmvApi.EmvReadAppData_Api(index);
        if (rv == 0) {
            // 0x5A is the chip PAN; its F padding nibbles are removed before it becomes the clear
            // PAN.
            String pan = tag(0x5A);
            holder.setClearPan(pan == null ? null : pan.replace("F", ""));
        }
        return rv;
    }

    /** Hex value of a tag of the current chip card, or null. */
    public String tag(int tag) {
        byte[] buf = new byte[512];
        int[] len = new int[1];
        if (EmvApi.EmvGetTLV_Api(tag, buf, len) != 0) {
            return null;
        }
        // Converts only the len[0] bytes the SDK reports, not the whole 512-byte buffer.
        return ByteUtils.toHex(buf, len[0]);
    }

    /**
     * Value of an EMV tag for the card read as type: from the stripe's tags or from the kernel.
     * The PAN is masked; the clear PAN stays in the holder.
     */
    public String tagValue(BaseEmvTag tag, CardInteractionType type, ProcessDataHolder holder) {
        // A stripe card never reaches the kernel: values come only from the map readMagneticStripe
        // filled, where the PAN is already masked.
        if (type == CardInteractionType.MAGNETIC_STRIPE) {
            return holder.getMagneticTags().get(tag);
        }
        // A tag without a number cannot be asked of the kernel.
        if (tag == BaseEmvTag.Unknown || tag.getTagNumber().isEmpty()) {
            return null;
        }
        String value = tag(Integer.parseInt(tag.getTagNumber(), 16));
        if (value != null && tag == BaseEmvTag.PAN) {
            // F padding is removed before masking, the same way the stripe path masks the bare
            // PAN.
            value = ByteUtils.maskPan(value.replace("F", ""));
        }
        return value;
    }

    private static byte[] bcd2(String digits) {
        // Left-pads to four digits and keeps the last four, then packs two digits per byte: "643"
        // becomes "0643" and bytes 06 43, while "12345" keeps "2345".
        String d = String.format("%4s", digits).replace(' ', '0');
        return ByteUtils.fromHex(d.substring(d.length() - 4));
    }
}
