/*
 * Handles card-reading callbacks for a flow that reads card details instead of paying. When common
 * card data arrives, it sends the expiry date, holder name and card number as JSON to the helper
 * and cancels the client operation. Progress goes to the user as messages, and errors go out with
 * numeric codes. Retryable errors, user-data requests and order completion are answered by driving
 * the client's transaction manager forward. Most other callbacks only log.
 */
package ru.quaralix.m4;

import java.util.List;

import org.json.JSONObject;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class CardPANCallbackHandlerImpl implements CardReadingCallbackHandler<Result> {

    /**
     * Shared helper that provides the client interface used to steer or cancel the reader, and the
     * send methods that report results and errors.
     */
    private final M4PaymobHelper helper;

    @Override
    public void onReceiveCommonCardData(SimpleCardTransactionData simpleCardTransactionData) {

        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onReceiveCommonCardData ");

        // JSONObject.put declares a checked exception, so any failure while building or sending
        // the card data is reported as error code 10000 instead.
        try {


            JSONObject outData = new JSONObject();

            outData.put("cardExpiryDate", simpleCardTransactionData.getCardExpiryDate());
            outData.put("cardHolderName", simpleCardTransactionData.getCardHolderName());
            outData.put("pan", simpleCardTransactionData.getCardNumber());

            GhLogger.log("m4", "onReceiveCommonCardData ");

            helper.sendM4CardData(outData.toString());

        }
        catch (Exception e){
            GhLogger.log("m4", "onError: exception " + e.toString());

            helper.sendM4PayError("Ошибка получения PAN карты", "10000");
        }

        // Cancel runs whether sending succeeded or failed, ending the reader operation once the
        // card data has been handled.
        helper.getClientInterface().cancel();
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onReceiveCommonCardData CANCEL");

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onRequiredApplicationSelection ");
    }

    @Override
    public void onTransactionCompleted() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onTransactionCompleted ");

        // The client is cancelled first, then an empty finish message tells the helper the flow is
        // over.
        helper.getClientInterface().cancel();
        helper.sendM4PayFinish("");
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onTransactionDataReceived ");

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onTransactionDataReceivedError ");

    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onErrorWithPossibilityToRetry ");
        // The last request is retried automatically every time; nothing here counts or limits how
        // often this path repeats.
        helper.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onError 0");
        helper.getClientInterface().cancel();

        // The error is described twice: the JSON carries the code and message, and the same code
        // 1001 is also passed separately as the second argument.
        JSONObject outData = new JSONObject();

        try {

            outData.put("code", "1001");
            outData.put("description", "Ошибка чтения PAN карты");

        } catch (Exception e) {
            GhLogger.log("m4", "onError: exception " + e.toString());

        }

        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onError 1");

        helper.sendM4PayError(outData.toString(),  String.format("%s", "1001"));

        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onError 2");

    }

    @Override
    public void onUserInformationRequested(boolean b) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onUserInformationRequested ");

        // The request is answered at once with three empty strings, and the boolean argument is
        // ignored.
        helper.getClientInterface().getTransactionManager().sendTransactionUserData("","","");
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {

        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onTransactionExecutionStatusChanged ");
        // The status is shown by its enum constant name after a fixed prefix.
        helper.sendM4PayMessage("Выполнение транзакции. " + transactionExecutionStatus.name());

    }

    @Override
    public void onSendOrderComplete() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onSendOrderComplete ");

        // Once the order is sent, the online transaction step is started with false as its flag.
        helper.getClientInterface().getTransactionManager().processOnlineTransaction(false);
    }

    @Override
    public void onTransactionInit() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onTransactionInit ");
    }

    @Override
    public void onRepeat(int i) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onRepeat ");
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onDisconnectedEventReceivedOrCanNotEstablishConnection ");
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onConnectingProcessStarted " + s);
        // The start of a connection attempt is the point where the user is prompted to insert or
        // tap the card.
        helper.sendM4PayMessage("Вставьте или приложите карту");

    }

    @Override
    public void onNoBoundedDevicesFound() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onNoBoundedDevicesFound ");
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onCardReaderForTransactionGettingCompleted ");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onDeviceToUseSelectionRequested ");
    }

    @Override
    public void notAuthorized() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.notAuthorized ");

        // Loss of authorization is reported as error code 1003, with a message asking the user to
        // log in again.
        helper.sendM4PayError("Ошибка авторизации. Выполните повторный вход в систему","1003");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onWrongApiCalled ");
    }

    @Override
    public void onCompleted(Result result) {

        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onCompleted ");

        // The client is also cancelled on completion, as in the other terminal callbacks.
        helper.getClientInterface().cancel();
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onDeviceToConnectSelectionRequested ");
    }

    @Override
    public void onReconnectNeededToProcess() {
        GhLogger.log("m4", "CardPANCallbackHandlerImpl.onReconnectNeededToProcess ");
    }

    public void doCompleteTransaction() {

    }

    public CardPANCallbackHandlerImpl(M4PaymobHelper m4PaymobHelper) {
        this.helper = m4PaymobHelper;
    }

}
