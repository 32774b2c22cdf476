// Stand-in for ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.swiped;

public class GetSwipedTransactionResponseData {
    private final String ksnOrIv;
    private final String encryptedTrack2;

    public GetSwipedTransactionResponseData(String ksnOrIv, String encryptedTrack2) {
        this.ksnOrIv = ksnOrIv;
        this.encryptedTrack2 = encryptedTrack2;
    }

    public String getDukptKeySerialNumberOrInitialVector() { return ksnOrIv; }
    public String getEncryptedCardTrack2Data() { return encryptedTrack2; }
}
