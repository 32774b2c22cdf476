/*
 * Wraps a card UID string in a holder that does not change; the value is stored as given, null
 * included.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Data of a MIFARE (contactless memory) card read instead of a bank card: its UID.
 */
public class MifareData {

    private final String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }
}
