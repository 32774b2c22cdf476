// Stand-in for m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver (WangPos smart-POS card SDK): callbacks.
package m4bank.ru.wangposlib.receiver.external;

import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.ReadCardData;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;
import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;

public interface ExternalWangposCallbackReceiver {
    void onConnected();
    void onConnectionError(String errorMessage);
    void onConnectionProcessInterrupted();
    void onDisconnected();
    void onDeviceInformationReceived(InformationResultData informationResultData);
    void onWritePublicKeyResult(OperationStatus operationStatus, String reason);
    void onWriteTdkResult(OperationStatus operationStatus, String reason);
    void onWriteTakResult(OperationStatus operationStatus, String reason);
    void onWriteTpkResult(OperationStatus operationStatus, String reason);
    void onWriteTmkResult(OperationStatus operationStatus, String reason);
    void onWriteApplicationIdentifiersResult(OperationStatus operationStatus, String reason);
    void onEmvTransactionData(String tlv, String pinBlock, boolean isNoPinProceed);
    void onSwipedTransactionData(ReadCardData value);
    void onTransactionProceed(EncryptedHashesContainer encryptedHashesContainer, TransactionProceedCallbackHandler handler);
    void onVerificationOnline(EncryptedHashesContainer encryptedHashesContainer, String pinBlock, boolean isNoPinProceed);
    void onTransactionCompleted();
    void onTransactionDeclined();
    void onTransactionResultError(ErrorData errorData);
    void onTransactionExecutionError(ErrorData errorData);
    void onCreatePinPadButtons();
    void onShowPinPadKeyBoard(MessageButtonDto messageButtonDto);
    void onUpdateElementPin(int positionButton);
    void onCloseKeyboard();
    void onActivityUpdateUiThread();
}
