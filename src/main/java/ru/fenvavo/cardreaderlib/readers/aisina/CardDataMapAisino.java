/*
 * Holds one transaction's card data from the Aisino reader: KSN, PIN block, MAC values, encrypted
 * track data, the EMV tag map, the card entry type and the contactless verification type. Every
 * field is plain state, set and read through accessors with no checks. Any field that was never
 * set reads as null.
 */
package ru.fenvavo.cardreaderlib.readers.aisina;

import java.util.Map;

import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapAisino {

    private String ksn;
    private String pinBlock;
    private String macData;
    private String autoReversalMacData;
    private String trackData;
    /**
     * EMV tag values keyed by BaseEmvTag. The setter stores the caller's map reference as given.
     */
    private Map<BaseEmvTag, String> map;
    /**
     * The card entry mode, such as MAGNETIC_STRIPE, CONTACT_EMV or CONTACTLESS_EMV.
     */
    private CardTransType cardTransType;
    private VerificationType verificationTypeContactless;

    public VerificationType getVerificationTypeContactless() {
        return verificationTypeContactless;
    }

    public void setVerificationTypeContactless(VerificationType verificationTypeContactless) {
        this.verificationTypeContactless = verificationTypeContactless;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }


    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    public String getTrackData() {
        return trackData;
    }

    /**
     * Keeps only the encrypted track string from the external object, so the getter returns a
     * String and not a TrackDataExternal. A null argument throws NullPointerException.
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

    public String getMacData() {
        return macData;
    }

    public void setMacData(String macData) {
        this.macData = macData;
    }

    public String getAutoReversalMacData() {
        return autoReversalMacData;
    }

    public void setAutoReversalMacData(String autoReversalMacData) {
        this.autoReversalMacData = autoReversalMacData;
    }
}
