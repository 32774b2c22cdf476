package ru.fenvavo.aisino_common.command.results;

/**
 * A MIFARE card: its UID (hex).
 */
public class MifareData extends CommandResultData {
    private final String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }

    @Override
    public String toString() {
        return "MifareData{" + "cardUid=" + cardUid + "}";
    }
}
