package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.external.TrackDataExternal;

/**
 * A read card: its tracks (for a stripe), how it was read, the key serial number, whether this
 * was a fallback read, MIFARE data and, on the terminal's own reader, the clear PAN.
 */
public class ReadCardResultData extends CommandResultData {
    private final TrackDataExternal trackData;
    private final CardInteractionType cardInteractionType;
    private final String ksn;
    private final boolean fallback;
    private final MifareData mifareData;
    private final String clearPan;

    public ReadCardResultData(TrackDataExternal trackData, CardInteractionType cardInteractionType, String ksn,
                              boolean fallback, MifareData mifareData) {
        this(trackData, cardInteractionType, ksn, fallback, mifareData, null);
    }

    public ReadCardResultData(TrackDataExternal trackData, CardInteractionType cardInteractionType, String ksn,
                              boolean fallback, MifareData mifareData, String clearPan) {
        this.trackData = trackData;
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.fallback = fallback;
        this.mifareData = mifareData;
        this.clearPan = clearPan;
    }

    public TrackDataExternal getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getKsn() {
        return ksn;
    }

    public boolean isFallback() {
        return fallback;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public String getClearPan() {
        return clearPan;
    }

    @Override
    public String toString() {
        return "ReadCardResultData{type=" + cardInteractionType + ", ksn=" + ksn + ", fallback=" + fallback + "}";
    }
}
