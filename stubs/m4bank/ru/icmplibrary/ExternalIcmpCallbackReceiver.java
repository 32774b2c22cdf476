// Stand-in for m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver (ICMP/uPOS host reader SDK): callbacks.
package m4bank.ru.icmplibrary;

import java.util.List;

import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;

public interface ExternalIcmpCallbackReceiver {

    void onConnected();

    void onConnectionError(String errorMessage);

    void onConnectionProcessInterrupted();

    void onDisconnected();

    void onDeviceList(List<String> devicesList);

    void onDeviceInformationReceived(InformationResultData informationResultData);

    void onTransactionCompleted(TransactionResultData data);

    void onTransactionDecline(TransactionResultData data);

    void onTransactionError(String errorMessage);

    void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData);

    void onMerchantIdGroupError();
}
