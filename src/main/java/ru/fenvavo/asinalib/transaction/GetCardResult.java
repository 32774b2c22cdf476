/*
 * Holds the outcome of one successful card read, built by GetCardHelper and handed to
 * onCardReadSuccess. It exposes only getters.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;

public class GetCardResult {
    private TrackData trackData;
    private CardInteractionType cardInteractionType;
    private boolean needTags;
    private String ksn;
    private byte[] maskedPan;
    private ContactlessData contactlessData;
    /**
     * True only when a chip-required card was swiped because chip entry was forbidden.
     */
    private boolean fallback;

    /**
     * Convenience form with fallback set to false, used for the chip and contactless reads.
     */
    public GetCardResult(TrackData trackData, CardInteractionType cardInteractionType,
                         String ksn, byte[] maskedPan, boolean needTags, ContactlessData contactlessData)
    {
        this(trackData, cardInteractionType, ksn, maskedPan, needTags, contactlessData, false);
    }

    public GetCardResult(TrackData trackData, CardInteractionType cardInteractionType,
                         String ksn, byte[] maskedPan, boolean needTags,
                         ContactlessData contactlessData,
                         boolean fallback) {
        this.trackData = trackData;
        this.cardInteractionType = cardInteractionType;
        this.needTags = needTags;
        this.ksn = ksn;
        this.maskedPan = maskedPan;
        this.contactlessData = contactlessData;
        this.fallback = fallback;
    }

    public boolean isFallback() {
        return fallback;
    }

    /**
     * Returns the stored bytes as hex text, so a BCD PAN comes back as its digits; for example
     * {0x41, 0x11} gives "4111". Returns null when no PAN was recovered.
     */
    public String getMaskedPan() {
        if (maskedPan == null) {
            return null;
        }

        return CommonConvert.bytes2HexString(maskedPan);
    }

    public String getKsn() {
        return ksn;
    }

    public TrackData getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    public boolean isNeedTags() {
        return needTags;
    }
}
