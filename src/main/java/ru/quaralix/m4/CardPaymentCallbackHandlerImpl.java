/*
 * Drives one card payment or cancellation through an mPOS library's callback interface and relays
 * its progress, card data, results and errors to an M4PaymobHelper. The library asks for the
 * amount, which is taken from the helper. It asks for transaction data, which is built by parsing
 * the helper's check JSON into goods. Card data or transaction init leads to sendOrder, and a
 * completed order leads to processOnlineTransaction. The resulting transaction data, errors and
 * completion are forwarded as messages. The transaction type field, set before the flow starts,
 * decides whether outcomes go to the revert or the pay channel of the helper, and most remaining
 * callbacks only log.
 */
package ru.quaralix.m4;

import android.util.JsonReader;

import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public class CardPaymentCallbackHandlerImpl implements CardPaymentCallbackHandler<Result> {

    /**
     * Source of the amount, the check JSON and the client interface, and the target of every
     * message this handler sends out.
     */
    private final M4PaymobHelper helper;
    /**
     * Only CANCEL is ever tested, so UNKNOWN or any other type takes the payment branch in each
     * callback that checks it.
     */
    private TransactionTypeConv transactionTypeConv;

    public CardPaymentCallbackHandlerImpl(M4PaymobHelper helper_) {
        helper = helper_;
        // Starting at UNKNOWN keeps the equals call in onTransactionCompleted from running on null
        // unless the setter is given null.
        transactionTypeConv = TransactionTypeConv.UNKNOWN;
    }

    /**
     * Returns this so it can be chained after the constructor; callbacks read the field on every
     * call, so changing it mid-flow switches later messages between the revert and pay channels.
     */
    public CardPaymentCallbackHandlerImpl setTransactionTypeConv(TransactionTypeConv transactionTypeConv_) {
        transactionTypeConv = transactionTypeConv_;
        return this;
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        GhLogger.log("m4", "onDeviceToConnectSelectionRequested");
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        GhLogger.log("m4", "Reader has been received");
    }

    @Override
    public void onNoBoundedDevicesFound() {
        GhLogger.log("m4", "No bounded readers");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        GhLogger.log("m4", "onDeviceToUseSelectionRequested v1");
        // The null check avoids a NullPointerException on a missing list; no reader is chosen
        // here, only the count is logged.
        if(list != null && list.size() > 0) {
            GhLogger.log("m4", String.format("device count %d", list.size()));
        }
        else {
            GhLogger.log("m4", "Empty device list");
        }
    }

    @Override
    public void onTransactionAmountRequested() {
        GhLogger.log("m4", "onTransactionAmountRequested");
        helper.sendM4PayMessage("Установка суммы транзакции. Вставьте или приложите карту");
        // The helper's value is passed unchanged with no scaling, unlike check prices below, which
        // are multiplied by 100.
        long amount_kop = helper.getAmount();
        helper.getClientInterface().getTransactionManager().setTransactionAmount(amount_kop);
    }

    /**
     * Converts the check JSON into goods and hands them to the transaction manager; on any parse
     * failure the client is cancelled and nothing is set.
     */
    @Override
    public void onTransactionDataRequested() {
        GhLogger.log("m4", "onTransactionDataRequested");
        // Stays empty when the check has no positions key, and the additional data is then built
        // with an empty goods list.
        List<GoodsData> listGoods = new ArrayList<GoodsData>();
        try {
            String jtext = helper.getCheckJson();
            JsonReader jreader = new JsonReader(new StringReader(jtext));

            // The check must be a top-level JSON object, or beginObject throws and the catch below
            // cancels the payment.
            jreader.beginObject();
            while (jreader.hasNext()) {
                String j_name = jreader.nextName();

                // Only positions is read; skipValue consumes every other top-level value,
                // including nested ones, so unknown keys don't break parsing.
                if (j_name.equals("positions")) {
                    jreader.beginArray();
                    while (jreader.hasNext()) {
                        // This starting value is never used, because nextName overwrites it before
                        // any comparison.
                        String j_name_good = "positions";

                        jreader.beginObject();
                        // Defaults for keys missing from a position: empty name, price 0, null tax
                        // rate, count 1 and null accounting subject.
                        String goodName = "";
                        long goodPrice = 0;
                        TaxRate goodTaxRate = null;
                        int goodCount = 1;
                        AccountingSubject acsub = null;

                        while (jreader.hasNext()) {
                            j_name_good = jreader.nextName();

                            if (j_name_good.equals("name")) {
                                goodName = jreader.nextString();
                            }
                            else if (j_name_good.equals("price")) {
                                // Android's JsonReader.nextString also returns JSON numbers as
                                // text, so both 19.99 and "19.99" parse; 19.99 * 100 is
                                // 1998.9999999999998, which Math.round brings to 1999, where a
                                // cast would give 1998.
                                double price_rub = Double.parseDouble(jreader.nextString());
                                goodPrice = Math.round(price_rub * 100);
                            }
                            else if (j_name_good.equals("count")) {
                                // A count of 0 or below is raised to 1, so each listed position is
                                // sold at least once; a non-integer value makes nextInt throw.
                                goodCount = jreader.nextInt();
                                if(goodCount < 1) {
                                    goodCount = 1;
                                }
                            }
                            else if (j_name_good.equals("fiscal")) {
                                // Maps 1 to Tax_20, 2 to Tax_10, 3 to Tax_18_118, 4 to Tax_10_110
                                // and 5 to Tax_0, and any other number such as 0 or 6 to
                                // WithoutTax; an absent key leaves null, which is not WithoutTax.
                                int gt = jreader.nextInt();
                                goodTaxRate = gt == 1? TaxRate.Tax_20 :
                                        gt == 2? TaxRate.Tax_10 :
                                                gt == 3? TaxRate.Tax_18_118 :
                                                        gt == 4? TaxRate.Tax_10_110 :
                                                                gt == 5? TaxRate.Tax_0 :

                                                                TaxRate.WithoutTax;
                            }
                            else if (j_name_good.equals("predmetRascheta")) {
                                int pk = jreader.nextInt();
                                // The number is turned into its decimal text, for example 4
                                // becomes "4", and looked up by that code.
                                acsub = AccountingSubject.getByCode(String.format("%d", pk));
                            }
                            else {
                                // Skipping consumes the whole value of an unknown key, so the
                                // reader stays positioned on the next name.
                                jreader.skipValue();
                            }
                        }

                        // Both tax rate and accounting subject are checked for null because either
                        // key may be missing from a position.
                        GhLogger.log("m4", String.format("goodItem: %s %d %d %s %s", goodName, goodPrice, goodCount, goodTaxRate != null ? String.valueOf(goodTaxRate.getCode()) : "null", acsub != null ? acsub.getCode() : "null"));
                        // Original and real price are the same with a zero discount; exponent 2
                        // matches the times-100 scaling of the price, and code and units are the
                        // same fixed values for every item.
                        GoodsData goodsItem = new GoodsData.Builder()
                                .setOriginalPrice(goodPrice)
                                .setRealPrice(goodPrice)
                                .setName(goodName)
                                .setQuantity(goodCount)
                                .setCode("000001")
                                .setUnits("00")
                                .setDiscount(Long.valueOf(0))
                                .setTaxRate(goodTaxRate)
                                .setExponent(2)
                                .setAccountingSubject(acsub)
                                .build();
                        listGoods.add(goodsItem);

                        // Each beginObject and beginArray needs its matching end call in the same
                        // nesting order, or the reader throws.
                        jreader.endObject();
                    }
                    jreader.endArray();
                }
                else {
                    jreader.skipValue();
                }
            }

            jreader.endObject();

        } catch(Exception ex) {
            // Malformed JSON, a non-numeric price, a wrong value type or a null check text (new
            // StringReader throws on null) all end up here.
            GhLogger.log("m4", "Goods parce exception: " + ex.toString());
            // a check that cannot be read whole would send wrong goods: the payment stops here
            helper.getClientInterface().cancel();
            // Uses the same default status 1001 as onError; the return skips setting additional
            // data.
            helper.sendM4PayError("Ошибка разбора чека: " + ex, "1001");
            return;
        }

        // The same single fixed vendor entry is attached to every transaction.
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("quaralix", "quaralix paymobf");
        VendorData vdata = new VendorData(hm);

        AdditionalTransactionData addData = new AdditionalTransactionData
                .Builder(listGoods)
                .vendorData(vdata)
                .build();

        // Reached only after the whole check has parsed, so the manager never receives a partial
        // goods list.
        helper.getClientInterface().getTransactionManager().setAdditionalTransactionData(addData);
    }

    @Override
    public void onWorkFlowDataRequested() {
        GhLogger.log("m4", "WorkFlow requested");
    }

    @Override
    public void onCompleted(Result result) {
        GhLogger.log("m4", "onCompleted");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "onWrongApiCalled");
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto receivedCardDto, boolean z) {
        GhLogger.log("m4", "onReceiveCardData " + receivedCardDto.getMaskedCardNumber());
        try {
            // org.json's put removes the key for a null value, so card fields the reader did not
            // supply are simply absent from the sent JSON.
            JSONObject js_card = new JSONObject();
            js_card.put("cardPaymentSystemType", receivedCardDto.getCardPaymentSystemType());
            js_card.put("cardExpiryDate", receivedCardDto.getCardExpiryDate());
            js_card.put("maskedPan", receivedCardDto.getMaskedCardNumber());
            js_card.put("cardHolderName", receivedCardDto.getCardHolderName());
            js_card.put("pan", receivedCardDto.getClearPan());
            // The uid is added only when both the Mifare data and its uid are present.
            if(receivedCardDto.getMifareData() != null) {
                if (receivedCardDto.getMifareData().getCardUid() != null) {
                    js_card.put("uid", receivedCardDto.getMifareData().getCardUid());
                }
            }

            GhLogger.log("m4", "onReceiveCardData card data ready");
            helper.sendM4CardData(js_card.toString());
        } catch (Exception ex) {
            // On failure the card data is not sent, but the flag below is still honoured and the
            // order can still go out.
            GhLogger.log("m4", "onError: exception " + ex.toString());
        }

        // When true, the order is sent right away; otherwise the flow waits for onTransactionInit
        // to send it.
        if (z) {
            sendOrderOrNot();
        }
    }

    /**
     * Sends the order every time it is called, passing this handler so the library reports back
     * through onSendOrderComplete or onError.
     */
    private void sendOrderOrNot() {
        GhLogger.log("m4", "sendOrderOrNot");
        helper.getClientInterface().getTransactionManager().sendOrder(this);
    }

    @Override
    public void onTransactionInit() {
        GhLogger.log("m4", "onTransactionInit");
        sendOrderOrNot();
    }

    @Override
    public void onSendOrderComplete() {
        GhLogger.log("m4", "onSendOrderComplete");
        // Online processing starts only after the order is sent; its outcome comes back through
        // onTransactionDataReceived or onError.
        helper.getClientInterface().getTransactionManager().processOnlineTransaction(false);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        GhLogger.log("m4", "onTransactionExecutionStatusChanged: " + transactionExecutionStatus.name());
        // The raw status enum name is appended to the user message.
        helper.sendM4PayMessage("Выполнение транзакции. " + transactionExecutionStatus.name());
    }

    /**
     * Reduces the library's error to a code and description and sends it to the revert or pay
     * channel depending on the transaction type.
     */
    @Override
    public void onError(ErrorHandler errorHandler, final TransactionErrorData transactionErrorData) {
        GhLogger.log("m4", "onError");

        // Defaults used when neither error source gives a value: empty description and code 1001.
        String text_description = "";
        String text_code = "1001";
        JSONObject js_error = new JSONObject();
        // With error data present, js_error stays empty, so the pay channel gets "{}" and only the
        // numeric code carries the detail.
        if (transactionErrorData.getError() != null) {
            text_description = transactionErrorData.getError().getDescription();

            if(transactionErrorData.getError().getErrorCode() != null) {
                text_code = String.format("%d", transactionErrorData.getError().getErrorCode().getCode());
            }
        } else {
            try {
                // Host fields are added only for a non-empty host code, with a fallback
                // description when the host gave none.
                if (errorHandler.getHostResultCode() != null && errorHandler.getHostResultCode().length() > 0) {
                    String desc = errorHandler.getHostDescription() != null ? errorHandler.getHostDescription() : ("Ошибка хоста " + "1001");
                    js_error.put("hostCode", errorHandler.getHostResultCode());
                    js_error.put("hostDescription", desc);
                }

                if (errorHandler.getServerCode() != null && errorHandler.getServerCode().length() > 0) {
                    String desc = errorHandler.getServerDescription() != null ? errorHandler.getServerDescription() : ("Ошибка сервера " + "1001");
                    js_error.put("serverCode", errorHandler.getServerCode());
                    js_error.put("serverDescription", desc);
                }

                // The handler's own code replaces the default 1001 and supplies the description
                // that a cancel reports, for example code 05 with no final description gives
                // "Ошибка. Код 05".
                if (errorHandler.getCode() != null && errorHandler.getCode().length() > 0) {
                    text_code = errorHandler.getCode();
                    text_description = errorHandler.getFinalDescription() != null ? errorHandler.getFinalDescription() : ("Ошибка. Код " + text_code);
                    js_error.put("code", errorHandler.getCode());
                    js_error.put("description", text_description);
                }
            } catch(Exception ex) {
                GhLogger.log("m4", "onError: exception " + ex.toString());
            }
        }

        String js_text = js_error.toString();
        GhLogger.log("m4", "onError_text: " + String.format("code: %s, %s", text_code, js_text));

        // A cancel reports only the description text; a payment reports the JSON text with the
        // code as status, for example {"code":"05",...} with status 05.
        if(transactionTypeConv == TransactionTypeConv.CANCEL) {
            helper.sendM4RevertError(text_description);
        }
        else {
            String t_status = String.format("%s", text_code);
            helper.sendM4PayError(js_text, t_status);
        }
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Requires the handler to be an AllError, since any other implementation makes this cast
        // throw ClassCastException.
        AllError error = (AllError) errorHandler;
        GhLogger.log("m4", String.format("onErrorWithPossibilityToRetry: %s, description: %s", error.name(), errorHandler.getDescription()));
        // Retries the last request on every call; no retry count is kept in this class.
        helper.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    @Override
    public void onTransactionDataReceivedError(final TransactionData transactionData) {
        GhLogger.log("m4", "onTransactionDataReceivedError");
        // Only an informational message is sent here; no error or finish goes to the helper from
        // this callback.
        helper.sendM4PayMessage("Ошибка получения данных транзакции");
    }

    @Override
    public void onUserInformationRequested(final boolean required) {
        GhLogger.log("m4", "onUserInformationRequested");
        // A payment answers with three empty user fields; a cancel skips that step and reports
        // completion directly so the revert finish is sent.
        if(transactionTypeConv != TransactionTypeConv.CANCEL) {
            helper.getClientInterface().getTransactionManager().sendTransactionUserData("", "", "");
        }
        else {
            onTransactionCompleted();
        }
    }

    @Override
    public void onTransactionDataReceived(final TransactionData transactionData) {
        // Gson serialises the whole TransactionData by reflection, and the same text is both
        // logged and forwarded.
        Gson gson = new Gson();
        final String responseJsonMPos_json = gson.toJson(transactionData);
        if(transactionTypeConv == TransactionTypeConv.CANCEL) {
            GhLogger.log("m4", "onTransactionDataReceived (card_pay_handler) type CANCEL");
            GhLogger.log("m4", "TransactionData: " + responseJsonMPos_json);
            helper.sendM4PayMessage("Данные транзакции отмены получены");
            helper.sendM4RevertTransactionData(responseJsonMPos_json);
        }
        else {
            GhLogger.log("m4", "onTransactionDataReceived (card_pay_handler)");
            GhLogger.log("m4", "TransactionData: " + responseJsonMPos_json);
            helper.sendM4PayMessage("Данные транзакции оплаты получены. Завершение транзакции");
            helper.sendM4PayTransactionData(responseJsonMPos_json);
        }
    }

    /**
     * Public and outside the callback interface: asks the transaction manager to complete the
     * current transaction.
     */
    public void doCompleteTransaction() {
        GhLogger.log("m4", "doCompleteTransaction re");
        helper.getClientInterface().getTransactionManager().completeTransaction();
    }

    @Override
    public void onTransactionCompleted() {
        // Enum equals behaves like ==; cancel sends the revert finish and every other type sends
        // the pay finish, both with an empty string.
        if(transactionTypeConv.equals(TransactionTypeConv.CANCEL)) {
            GhLogger.log("m4", "onTransactionCompleted (card_pay_handler) cancel");
            helper.sendM4RevertFinish("");
        }
        else {
            GhLogger.log("m4", "onTransactionCompleted (card_pay_handler) pay");
            helper.sendM4PayFinish("");
        }
    }

    @Override
    public void onRequiredHostAddress() {
        GhLogger.log("m4", "onRequiredHostAddress");
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        GhLogger.log("m4", "onDisconnectedEventReceivedOrCanNotEstablishConnection");
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        GhLogger.log("m4", String.format("Connecting process started: %s", s));
        // The connection start is used as the point to prompt the user for the card.
        helper.sendM4PayMessage("Вставьте или приложите карту");
    }

    @Override
    public void onReconnectNeededToProcess() {
        GhLogger.log("m4", "onReconnectNeededToProcess");
    }

    @Override
    public void onReconciliationRequiredToProcess() {
        GhLogger.log("m4", "onReconciliationRequiredToProcess");
        GhLogger.log("m4", "Reconciliation required!!!");
        // Starts reconciliation inside the running transaction; its result arrives in
        // onReconciliationCompleted.
        helper.getClientInterface().getTransactionManager().makeReconciliationDuringTransaction();
    }

    @Override
    public void onReconciliationCompleted(final Result result) {
        GhLogger.log("m4", "onReconciliationCompleted");
        GhLogger.log("m4", "Reconciliation completed!!!");
        // Only a SUCCESSFUL result resumes the transaction; any other result type is just logged
        // and nothing is sent to the helper.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            helper.getClientInterface().getTransactionManager().continueTransactionAfterReconciliation();
        }
    }

    @Override
    public void notAuthorized() {
        GhLogger.log("m4", "notAuthorized");
        // Authorisation failures use their own status 1003, distinct from the default 1001.
        helper.sendM4PayError("Ошибка авторизации. Выполните повторный вход в систему", "1003");
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        GhLogger.log("m4", "onTransactionDetailsReceived");
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        GhLogger.log("m4", "onSuccessStatusTransaction");
    }

    @Override
    public void onErrorStatusTransaction() {
        GhLogger.log("m4", "onErrorStatusTransaction");
    }

    @Override
    public void onRepeat(int i) {
        GhLogger.log("m4", "onRepeat");
    }

    @Override
    public void onRequestedReportZ() {
        GhLogger.log("m4", "onRequestedReportZ");
    }

    @Override
    public void onCompletedPrinting(PrinterResult<PrinterErrorData, PrinterBaseData> resultPrinterPrint) {
        GhLogger.log("m4", "onCompletedPrinting");
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalDeviceStatus) {
        GhLogger.log("m4", "onStatusFiscalModule");
    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        GhLogger.log("m4", "onPrinterForRegistrationGettingCompleted");
    }

    @Override
    public void onNoBoundedPrinterFound() {
        GhLogger.log("m4", "onNoBoundedPrinterFound");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {
        GhLogger.log("m4", "onPrinterToUseSelectionRequested");
    }

    @Override
    public void onRequiredReversal(String binData, ResultCode resultCode) {
        // A required reversal is only logged here; this handler starts no reversal request.
        GhLogger.log("m4", String.format("onRequiredReversal: %s, resultCode: %s", binData, resultCode.name()));
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {
        GhLogger.log("m4", "onRequiredApplicationSelection");
    }

    @Override
    public void onActivityUpdateUiThread() {
        GhLogger.log("m4", "onActivityUpdateUiThread");
    }

    @Override
    public void onCreatePinPadButtons() {
        GhLogger.log("m4", "onCreatePinPadButtons");
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        GhLogger.log("m4", "onShowPinPadKeyBoard");
    }

    @Override
    public void onUpdateElementPin(int i) {
        GhLogger.log("m4", "onUpdateElementPin");
    }

    @Override
    public void onCloseKeyboard() {
        GhLogger.log("m4", "onCloseKeyboard");
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv) {
        GhLogger.log("m4", "onRequiredAdditionalVirtualKeyboardSettings");

        // Values are Object because the map mixes strings, integers, a string array and a boolean
        // under the key names the keyboard builder reads.
        HashMap<String, Object> values = new HashMap<>();
        values.put("TitleBackGroundColor", "#DB3F34"); // задний фон титульника
        values.put("VirtualPinPadStyle", 6); // стиль клавиатуры

        values.put("PatternForAmountAndCurrency", "%s ₽"); // шаблон суммы
        values.put("setBottomBtnText", new String[] {"Отмена", "Очистить", "Готово"}); //текст нижний кнопок

        values.put("amountTextSize", 24); // Размер шрифта суммы транзакции
        values.put("amountTextColor", "#555666"); // Цвет шрифта суммы транзакции
        values.put("amountTextFont", "sans_serif_bold_italic"); // font-family шрифта суммы транзакции

        values.put("messageTextSize", 14); // Размер шрифта сообщения
        values.put("messageTextColor", "#aaa333"); // Цвет шрифта сообщения
        values.put("messageTextFont", "sans_serif_bold_italic"); // font-family шрифта сообщения

        values.put("keyboardNumbersTextColor", "#000fff"); // Цвет шрифта ВИРТУАЛЬНОЙ КЛАВИАТУРЫ
        values.put("keyboardNumbersTextSize", 32); // Размер шрифта ВИРТУАЛЬНОЙ КЛАВИАТУРЫ
        values.put("keyboardNumbersTextFont", "sans_serif_bold_italic"); // font-family шрифта ВИРТУАЛЬНОЙ КЛАВИАТУРЫ

        values.put("bottomButtonsTextSize", 18); // Размер шрифта НИЖНИХ КНОПОК
        values.put("bottomButtonsTextColor", "#ccc333"); // Цвет шрифта НИЖНИХ КНОПОК
        values.put("bottomButtonsTextFont", "sans_serif_bold_italic"); // font-family шрифта НИЖНИХ КНОПОК

        values.put("fixedVirtualPinPadButtons", true); // не изменять позиции кнопок при обновлении каждый раз

        final VirtualPinKeyboardData virtualPinKeyboardData = new VirtualPinKeyboardData.Builder(values).build();
        // A new keyboard setting object is built and registered each time the library asks.
        helper.getClientInterface().getTransactionManager().addVirtualPinKeyboardData(virtualPinKeyboardData);
    }
}
