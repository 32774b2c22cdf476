/*
 * Mutable holder for what a WangPos card transaction produced: TLV data, KSN, track, PIN block, a
 * PIN-bypass flag, the card type and an encrypted-hashes container. Fields are filled one at a
 * time through setters and read back through getters with no checks. Strings and the container
 * start as null and the bypass flag starts false.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransactionCardData {

    private EncryptedHashesContainer encryptedHashesContainer;
    private String tlv;
    private String ksn;
    private String track;
    private String pinBlock;
    private boolean pinByPass;
    /**
     * Starts as UNKNOWN rather than null, so the type can be read before anything sets it;
     * setCardType(null) would still store null.
     */
    private CardTransType cardType = CardTransType.UNKNOWN;

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(CardTransType cardType) {
        this.cardType = cardType;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }
}
