// Stand-in for ru.fenvavo.redlib.handler.output.RedCallbackReceiver (CCT Red reader SDK): callbacks.
package ru.fenvavo.redlib.handler.output;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.Hashtable;
import java.util.List;

public interface RedCallbackReceiver {
    void onRedReaderConnected();
    void onRedReaderDisconnected();
    void onRedReaderConnectionError();
    void onRedPleaseInsertCard();
    void onRedPleaseRemoveCard();
    void onRedCardInserted();
    void onBatteryLow(EmvSwipeController.BatteryStatus status);
    void onReceiveFallbackMark();
    void onRedInsertIccErrorCard();
    void onRequiredOnlineVerification();
    void onRedReceiveGetKsn(String ksn);
    void onReceiveDeviceInformation(Hashtable<String, String> deviceInformation);
    void onRequestSelectApplication(List<String> aidList);
    void onReceiveTrackCardData(Hashtable<String, String> decodeData);
    void onReceiveEmvCardData(String tlv);
    void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String tlv);
    void onErrorReadCard(String description);
    void onErrorReceiveKsn(String description);
    void onErrorDeviceInformation(String description);
}
