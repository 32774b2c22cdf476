/*
 * Immutable holder for one card UID string set in the constructor; toString wraps that value in a
 * fixed label.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Данные с бесконтактной карты
 */
public class MifareData {

    private final String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }

    @Override
    public String toString() {
        return "MifareData{" +
                "cardUid='" + cardUid + '\'' +
                '}';
    }
}
