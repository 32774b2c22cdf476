/*
 * Holds the results of one card read for later processing: a map of EMV tags to string values, the
 * PIN block and KSN, the encrypted track, the card transaction type, the contactless verification
 * type and an encrypted hashes container. Each field is written and read only through plain
 * accessors and starts as null. Callers must check for any field that the read path never filled.
 */
package ru.fenvavo.cardreaderlib.readers.aisino;

import java.util.Map;

import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapAisino {
    private String pinBlock;

    /**
     * Keyed by EMV tag. The setter stores the caller's map reference as given, so later changes to
     * that map show through getMap.
     */
    private Map<BaseEmvTag, String> map;
    private String ksn;
    private String trackData;
    private CardTransType cardTransType;
    private VerificationType verificationTypeContactless;
    private EncryptedHashesContainer encryptedHashesContainer;

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return this.encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public VerificationType getVerificationTypeContactless() {
        return this.verificationTypeContactless;
    }

    public void setVerificationTypeContactless(VerificationType verificationTypeContactless) {
        this.verificationTypeContactless = verificationTypeContactless;
    }

    public CardTransType getCardTransType() {
        return this.cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinBlock() {
        return this.pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getKsn() {
        return this.ksn;
    }

    public String getTrackData() {
        return this.trackData;
    }

    /**
     * Only the encrypted track is kept from the external track object. A null argument throws
     * NullPointerException here rather than leaving trackData null.
     */
    public void setTrackData(TrackDataExternal trackDataExternal) {
        this.trackData = trackDataExternal.getEncryptedTrack();
    }

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }
}
