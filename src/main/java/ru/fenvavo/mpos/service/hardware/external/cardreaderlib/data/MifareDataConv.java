/*
 * Holds one card UID string, set in the constructor and read back unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class MifareDataConv {

    private String cardUid;

    public MifareDataConv(String pCardUid){
        this.cardUid = pCardUid;
    }

    public String getCardUid() {
        return cardUid;
    }
}
