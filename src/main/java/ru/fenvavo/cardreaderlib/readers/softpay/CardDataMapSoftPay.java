/*
 * Carries data read from a card on the softpay path: an EMV tag map, track data, key serial, PIN
 * block, two MAC strings, the card transaction type and a contactless verification type. It has
 * only the implicit constructor, so every field stays null until its setter is called. Every field
 * can be changed later through its setter.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapSoftPay {
    /**
     * Holds the map reference passed to setMap, not a copy, so a change made through either
     * reference shows up in both.
     */
    private Map<BaseEmvTag, String> map;
    /**
     * Stays null until set; VerificationFactoryMethod returns null for a null or UNKNOWN value.
     */
    private CardTransType cardTransType;
    private String trackData;
    private String ksn;
    private String pinBlock;
    private String macData;
    private String autoReversalMacData;
    /**
     * The same kind of value that VerificationTagsData carries as verificationTypeContactless.
     */
    private VerificationType verificationTypeContactless;

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getKsn() {
        return ksn;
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

    public VerificationType getVerificationTypeContactless() {
        return verificationTypeContactless;
    }

    public void setVerificationTypeContactless(VerificationType verificationTypeContactless) {
        this.verificationTypeContactless = verificationTypeContactless;
    }
}
