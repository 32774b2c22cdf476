// Stand-in for ru.fenvavo.util.spirelib.ExternalSpireCallbackReceiver (Spire reader SDK): callbacks.
package ru.fenvavo.util.spirelib;

import java.util.Map;

import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public interface ExternalSpireCallbackReceiver {
    void onConnected();
    void onDisconnected();
    void onConnectionProcessAborted();
    void onConnectionError();
    void onPingSuccess();
    void onPingError();
    void onReceiveDeviceInformation(DeviceInformationResponseData data);
    void onFileUploadStarted();
    void onFileBlockUploaded(int numberOfUploadedBlock, int numberOfBlocks);
    void onFileUploaded();
    void onFileUploadAborted(SpireFileUploadResponseResult result);
    void onControlCommandComplete();
    void onTransactionTermination(TransactionTerminationResponseData data);
    void onReceiveTrackData(GetSwipedTransactionResponseData data);
    void onAmountConfirmed();
    void onChipCardInserted();
    void onWaitingToCompleteSwipedTransaction();
    void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData data);
    void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData data);
    void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag, String> map);
    void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> map);
    void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> map);
    void onCompleteTransaction(SpireCompletionAction action);
    void onDeclineTransaction(SpireCompletionAction action);
    void onAdviceRequired(String tlv);
    void onReceiveCardTapped();
    void onReceiveCardSwiped();
    void onReceivePinEnteredEvent();
    void onReceivePinEntryByPassedEvent();
    void onReceiveOnlinePin(String pinBlock, String ksn, String serialNumber);
    void onReceiveOnlinePin(String pinBlock, String ksn);
    void onReceiveFallbackMark();
}
