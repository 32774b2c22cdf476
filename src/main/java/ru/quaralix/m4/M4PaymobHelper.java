/*
 * Connects native code to a card-terminal client library through one static instance. initHelper
 * builds that instance once: it configures the client with network, terminal and settings objects
 * and creates one callback handler for each kind of operation. Each static entry point (auth, pay,
 * read PAN, refund, revert, close day, load keys, check connection) forwards to an instance
 * method. That method stores the request data in fields, usually cancels the client's current
 * operation, and starts the library call with its handler. Results go back to native code through
 * the send* methods, and initHelper must run before any other static method because each one
 * dereferences m_instance.
 */
package ru.quaralix.m4;

import android.content.Context;

import com.vanstone.trans.api.PiccApi;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.M4BankMposParameters;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;

import timber.log.Timber;

/**
 * Implements the library's session-expiry callback only to log the event; createObjects gives the
 * library a separate SessionExpiringCallbackHandlerImpl, not this helper.
 */
public class M4PaymobHelper
        implements SessionExpiringCallbackHandler {
    /**
     * Client facade obtained in createObjects and null until then; only m4CheckConnection_p and
     * m4ClearCoreAndCash_p test it for null before use.
     */
    M4BankMposClientInterfaceFacade m4client = null;
    /**
     * The handlers below are created once in createObjects and reused for every request of their
     * kind.
     */
    private AuthorizationCallbackHandler authorizationCallbackHandler = null;
    private CardPaymentCallbackHandlerImpl cardPaymentCallbackHandler = null;
    private CardPANCallbackHandlerImpl cardReadingCallbackHandler = null;
    private GetTransactionListCallbackHandlerImpl transactionListCallbackHandler = null;

    private EasyCardRefundCallbackHandler cardRefundCallbackHandler = null;
    private LastReversalCardPaymentCallbackHandler revertCurrentOperationCallbackHandler = null;

    private CloseDayCallbackHandlerImpl closeDayCallbackHandler = null;

    /**
     * Unlike the other handlers, this one is created lazily on the first key load.
     */
    private LoadTerminalKeysCallbackHandlerImpl loadTerminalKeysCallbackHandler = null;


    public M4BankMposClientInterfaceFacade getClientInterface() {
        return m4client;
    }

    @Override
    public void onSessionExpired() {
        GhLogger.log("m4", "onSessionExpired");
    }

    /**
     * Credentials stored by m4Auth_p; authorize receives only the handler, so getLogin and
     * getPassword are the shown way to reach them.
     */
    private String login_;
    private String pwd_;

    private boolean m4IsAuth = false;

    public int cardBWCheckResult = -1;

    /**
     * Single instance created by initHelper; every static entry point dispatches to it.
     */
    private static M4PaymobHelper m_instance;


    /**
     * Reduces a connection check to one boolean for native code: true only when the result type
     * equals SUCCESSFUL; a wrong-API call reports false.
     */
    CheckConnectionCallbackHandler m4CheckConnHandler = new CheckConnectionCallbackHandler() {
        @Override
        public void onCompleted(CheckConnectionExternalResult checkConnectionExternalResult) {
            GhLogger.log("m4", "CheckConnectionCallbackHandler.onCompleted: " + checkConnectionExternalResult.getDescription()
                    + String.format("[ResultCode.getCode() == %d]",checkConnectionExternalResult.getResultCode().getCode())
                    + " [getResultType() == " + checkConnectionExternalResult.getResultType().toString() + "]"
            );
            M4PaymobHelperJavaNatives.sendM4CheckConnectionResult(checkConnectionExternalResult.getResultType().equals(ResultType.SUCCESSFUL));
        }

        @Override
        public void onWrongApiCalled() {
            M4PaymobHelperJavaNatives.sendM4CheckConnectionResult(false);
            GhLogger.log("m4", "onWrongApiCalled");
        }
    };


    /**
     * Reports false at once when no client exists; otherwise it cancels any running operation
     * before starting the check, whose result arrives in m4CheckConnHandler.
     */
    private void m4CheckConnection_p() {
        GhLogger.log("m4", "check connection detected");
        if(m4client == null) {
            M4PaymobHelperJavaNatives.sendM4CheckConnectionResult(false);
            return;
        }

        m4client.cancel();
        m4client.getConfigurationManager().checkConnection(m4CheckConnHandler);
    }

    public static void m4CheckConnection() {
        m_instance.m4CheckConnection_p();
    }








    Context ctx_ = null;

    public String getLogin() {
        return login_;
    }

    public String getPassword() {
        return pwd_;
    }

    public void sendM4AuthResult(String res) {
        M4PaymobHelperJavaNatives.sendM4AuthResult(res);
    }

    /**
     * Credentials must be stored before authorize starts, so that they are already readable
     * through the getters when the handler needs them.
     */
    public void m4Auth_p(String login, String password) {
        login_ = login;
        pwd_ = password;
        m4client.getAuthorizationManager().authorize(authorizationCallbackHandler);
    }

    public static void m4Auth(String login, String password) {
        GhLogger.log("m4", "auth detected");
        m_instance.m4Auth_p(login, password);
    }

    /**
     * Amount as text, shared by payment and refund and parsed on demand by getAmount.
     */
    private String amountSummStr_;
    private String checkJsonStr_;
    /**
     * Stores the amount and check JSON first, then cancels any current operation before starting
     * the payment with the shared payment handler.
     */
    private void m4CardPay_p(String summ, String check) {
        amountSummStr_ = summ;
        checkJsonStr_ = check;
        GhLogger.log("m4", "check json: \n" + checkJsonStr_);
        m4client.cancel();
        // The type is set on every payment because m4CardRevert_p switches this same handler to
        // CANCEL.
        cardPaymentCallbackHandler.setTransactionTypeConv(TransactionTypeConv.PAYMENT);
        m4client.getTransactionManager().makeCardPayment(cardPaymentCallbackHandler);
    }



    /**
     * The log line calls toString on the client, its transaction manager and the handler, so all
     * three must be non-null before the cancel and the card-data request run.
     */
    private void m4ReadPan_p() {

        GhLogger.log("m4", "m4ReadPan_p " + m4client.toString() +
                " " + m4client.getTransactionManager().toString() +
                " " + cardReadingCallbackHandler.toString());

        m4client.cancel();
        m4client.getTransactionManager().getCommonCardData(cardReadingCallbackHandler);
    }

    public static void m4ReadPan() {
        GhLogger.log("m4", "m4ReadPan " + m_instance.toString());
        m_instance.m4ReadPan_p();
    }

    public static void m4CardPay(String summ, String check) {
        GhLogger.log("m4", "m4CardPay detected "  + summ + "\n" + check);
        m_instance.m4CardPay_p(summ, check);
    }

    public static void m4CompleteTransaction() {
        GhLogger.log("m4", "m4CompleteTransaction detected");
        m_instance.m4CompleteTransaction_p();
    }


    /**
     * Forwards completion to the payment handler when it exists and does nothing otherwise; the
     * PAN variant below does the same for the card-reading handler.
     */
    private void m4CompleteTransaction_p() {
        GhLogger.log("m4", "m4CompleteTransaction_p detected");
        if(cardPaymentCallbackHandler != null)
            cardPaymentCallbackHandler.doCompleteTransaction();
    }

    public static void m4CompletePanTransaction() {
        GhLogger.log("m4", "m4CompletePanTransaction detected");
        m_instance.m4CompletePanTransaction_p();
    }

    private void m4CompletePanTransaction_p() {
        GhLogger.log("m4", "m4CompletePanTransaction_p detected");
        if(cardReadingCallbackHandler != null)
            cardReadingCallbackHandler.doCompleteTransaction();
    }





    public String getCheckJson() {
        return checkJsonStr_;
    }

    /**
     * Parses amountSummStr_ as a whole number; null, empty or non-integer text yields 0 instead of
     * throwing, e.g. "1500" gives 1500 but "12.50" gives 0.
     */
    public long getAmount() {
        long amount = 0;

        try {
            amount = Long.parseLong(amountSummStr_);
        } catch (Exception e) {

        }

        return amount;
    }

    public void sendM4PayError(String error, String desc) {
        M4PaymobHelperJavaNatives.sendM4PayError(error,desc);
    }

    public void sendM4PayMessage(String desc) {
        M4PaymobHelperJavaNatives.sendM4PayMessage(desc);
    }

    public void sendM4PayFinish(String desc) { M4PaymobHelperJavaNatives.sendM4PayFinish(desc); }

    public void sendM4PayTransactionData(String data) {
        GhLogger.log("m4", "sendM4PayTransactionData OK");
        M4PaymobHelperJavaNatives.sendM4PayTransactionData(data);
    }

    public void sendM4CardData(String data) {
        GhLogger.log("m4", "sendM4CardData ");
        M4PaymobHelperJavaNatives.sendM4CardData(data);
    }







    public static void m4ClearCoreAndCash() {
        m_instance.m4ClearCoreAndCash_p();
    }

    /**
     * Only cancels the client's current operation; any exception from cancel is logged and
     * swallowed, so it never reaches native code.
     */
    private void m4ClearCoreAndCash_p() {
        GhLogger.log("m4", "m4ClearCoreAndCash_p detected");


        try {
            if(m4client != null)
                 m4client.cancel();
        } catch (Exception e) {
            GhLogger.log("m4", "m4ClearCoreAndCash_p exception: " + e.toString());
        }
    }






    private String rrn_ = "";
    /**
     * RRN of the payment to refund, compared against the RRN of the transaction the lookup
     * returns.
     */
    private String refundRrn_ = "";
    private String transactrionNumber_ = "";
    private String mobileTerminalId_ = "";
    private String operationalDayNumber_ = "";

    boolean refundCheckSummEquals_ = false;

    public static void m4CardCancelPay(String summ, String rrn, boolean isEqualsCheck) {
        GhLogger.log("m4", String.format("m4CardCancelPay detected: %s %s", summ, rrn));
        m_instance.m4CardCancelPay_p(summ, rrn, isEqualsCheck);
    }

    /**
     * Stores amount, rrn and the equality flag, then cancels the current operation before choosing
     * between a direct refund and a lookup by RRN.
     */
    public void m4CardCancelPay_p(String summ, String rrn, boolean isEqualsCheck) {
        amountSummStr_ = summ;
        refundRrn_ = rrn;
        refundCheckSummEquals_ = isEqualsCheck;
        m4client.cancel();

        // Without an rrn the refund is made directly for the amount; otherwise the original transaction is looked up first
        if (rrn == null || rrn.length() == 0) {
            // The new Transaction carries only the amount from getAmount and is refunded with
            // RefundType.Original; the lookup path uses RefundType.General instead.
            Transaction transaction = new Transaction();
            transaction.setAmount(getAmount());
            ((CardRefundCallbackHandlerImpl)cardRefundCallbackHandler).setTransaction(transaction);
            ((CardRefundCallbackHandlerImpl)cardRefundCallbackHandler).setRefundType(RefundType.Original);
            m4client.getTransactionManager().makeCardRefund(cardRefundCallbackHandler);
        }
        else {
            // The list callbacks test this mode, so only this lookup routes into
            // transactionsListForCardCancelReceivHandler.
            transactionListReceiveMode = "payCancel";
            TransactionFilterData.Builder filterDataBuilder = new TransactionFilterData.Builder();
            filterDataBuilder.setRrn(refundRrn_);
            TransactionFilterData filterData = new TransactionFilterData(filterDataBuilder);


            // Cleared before each lookup so that a completion callback for this request never sees
            // an earlier request's list.
            receivedTransactionList = null;

            // Asks for transactions filtered by the stored RRN; the result comes back through
            // transactionListCallbackHandler into the list handlers below.
            m4client.getTransactionManager().getTransactionsList(
                    transactionListCallbackHandler,
                    1,
                    0,
                    GetOperationType.SHOW,
                    filterData);
        }
    }

    private List<Transaction> receivedTransactionList = null;
    /**
     * Uses only the first transaction in the list. A null or empty list sends a not-found cancel
     * error, and a first transaction whose RRN differs from refundRrn_ sends an rrn cancel error.
     * Otherwise that transaction is refunded.
     */
    private void transactionsListForCardCancelReceivHandler(List<Transaction> list) {
        GhLogger.log("m4", String.format("transactionsListForCardCancelReceivHandler count : %d", list != null
                ? list.size() : -1));
        if((list != null && list.size() > 0)) {
            GhLogger.log("m4", "tdebug 1");
            Transaction transaction = list.get(0);
            GhLogger.log("m4", "tdebug 2");
            // Transaction number, operational day and terminal id are read only for the log line
            // written after the refund starts; like getRrn, these getters must return non-null
            // values.
            String transactionNumber = transaction.getTransactionNumber().toString();
            GhLogger.log("m4", "tdebug 3");
            String rrn = transaction.getRrn();
            GhLogger.log("m4", "tdebug 4");

            // On an RRN mismatch an error is sent and no refund is made.
            if(!rrn.equals(refundRrn_)) {
                GhLogger.log("m4", "tdebug 5");
                M4PaymobHelperJavaNatives.sendM4PayCancelError("Ошибка rrn для найденной транзакции");
                GhLogger.log("m4", "tdebug 6");

                GhLogger.log("m4", "В найденной транзакции не соответствует rrn " +
                        rrn + " " + refundRrn_);
                GhLogger.log("m4", "tdebug 7");
                return;
            }

            GhLogger.log("m4", "tdebug 8");
            String operationalDayNumber = transaction.getOperationalDayNumber().toString();
            GhLogger.log("m4", "tdebug 9");
            String mobileTerminalId = transaction.getMobileTerminalId().toString();
            GhLogger.log("m4", "tdebug 10");
            ((CardRefundCallbackHandlerImpl)cardRefundCallbackHandler).setTransaction(transaction);
            ((CardRefundCallbackHandlerImpl)cardRefundCallbackHandler).setRefundType(RefundType.General);
            // The refund result goes to cardRefundCallbackHandler; this method sends no finish
            // message itself.
            m4client.getTransactionManager().makeCardRefund(cardRefundCallbackHandler);

            GhLogger.log("m4", String.format("tparams : %s %s %s %s", rrn, transactionNumber,
                    mobileTerminalId, operationalDayNumber));
        }
        else {
            GhLogger.log("m4", "Транзакция не найдена " + refundRrn_);
            M4PaymobHelperJavaNatives.sendM4PayCancelError("Не найдено транзакции для отмены платежа");
        }
    }



    public void sendM4PayCancelError(String desc) {
        M4PaymobHelperJavaNatives.sendM4PayCancelError(desc);
    }

    public void sendM4PayCancelMessage(String desc) {
        M4PaymobHelperJavaNatives.sendM4PayCancelMessage(desc);
    }

    public void sendM4PayCancelFinish(String desc) {
        M4PaymobHelperJavaNatives.sendM4PayCancelFinish(desc);
    }

    public void sendM4PayCancelTransactionData(String data) {
        M4PaymobHelperJavaNatives.sendM4PayCancelTransactionData(data);
    }

    public void sendM4RevertError(String desc) { M4PaymobHelperJavaNatives.sendM4RevertError(desc); }

    public void sendM4RevertFinish(String desc) {
        M4PaymobHelperJavaNatives.sendM4RevertFinish(desc);
    }

    public void sendM4RevertMessage(String desc) {
        M4PaymobHelperJavaNatives.sendM4RevertMessage(desc);
    }

    public void sendM4RevertTransactionData(String data) {
        M4PaymobHelperJavaNatives.sendM4RevertTransactionData(data);
    }



    public static void m4CardRevert() {
        GhLogger.log("m4", String.format("m4CardRevert detected"));
        m_instance.m4CardRevert_p();
    }

    /**
     * Switches the shared payment handler to CANCEL before reverting, so the next payment must set
     * PAYMENT again, which m4CardPay_p does. Unlike most starters, this one does not cancel the
     * current operation first.
     */
    private void m4CardRevert_p() {
        cardPaymentCallbackHandler.setTransactionTypeConv(TransactionTypeConv.CANCEL);
        m4client.getTransactionManager()
                .revertCurrentOperation(RevertMode.AUTO_REQUEST, revertCurrentOperationCallbackHandler);
    }




    public static void m4DoCloseDay() {
        GhLogger.log("m4", String.format("m4CloseDay detected"));
        m_instance.m4DoCloseDay_p();
    }

    /**
     * clearTransactions runs before every closeDay, so the handler starts each close-day run from
     * a cleared state.
     */
    private void m4DoCloseDay_p() {
        GhLogger.log("m4", String.format("m4CloseDay_p detected"));
        closeDayCallbackHandler.clearTransactions();
        m4client.getTransactionManager().closeDay(closeDayCallbackHandler);
    }

    public void sendM4CloseDayError(String desc) {
        M4PaymobHelperJavaNatives.sendM4CloseDayError(desc);

    }

    /**
     * Totals are sent as decimal text; for example, 3 transactions and 150000 become "3" and
     * "150000".
     */
    public void sendM4CloseDayFinish(long totalTransactions, long totalAmount) {
        M4PaymobHelperJavaNatives.sendM4CloseDayFinish(String.format("%d", totalTransactions),
                String.format("%d", totalAmount));
    }












    /**
     * The flags are logged as 1 or 0, e.g. true, false, true gives "1 0 1".
     */
    public static void m4DoLoadKeys(boolean tmpLoad, boolean takLoad, boolean tpkLoad) {
        GhLogger.log("m4", String.format("m4LoadKeys detected, %d %d %d",
                tmpLoad ? 1 : 0, takLoad ? 1 : 0, tpkLoad ? 1 : 0));
        m_instance.m4DoLoadKeys_p(tmpLoad, takLoad, tpkLoad);
    }


    /**
     * Builds the set of key types from the flags; the set has no duplicates, and if all flags are
     * false an empty set is still passed to loadTerminalKeys.
     */
    private void m4DoLoadKeys_p(boolean tmpLoad, boolean takLoad, boolean tpkLoad) {
        Set<TerminalKeyType> terminalKeys = new HashSet<>();
        if (tmpLoad) {
            terminalKeys.add(TerminalKeyType.Tmp);
        }

        if (takLoad) {
            terminalKeys.add(TerminalKeyType.Tak);
        }

        if (tpkLoad) {
            terminalKeys.add(TerminalKeyType.Tpk);
        }

        // Any running operation is cancelled before key loading starts, as in the other starters.
        m4client.cancel();

        if(loadTerminalKeysCallbackHandler == null) {
            loadTerminalKeysCallbackHandler = new LoadTerminalKeysCallbackHandlerImpl(this);
        }

        m4client.getCardReaderManager().loadTerminalKeys(loadTerminalKeysCallbackHandler, terminalKeys);
    }

    public void sendM4LoadKeysError(String desc) {
        M4PaymobHelperJavaNatives.sendM4LoadKeysError(desc);
    }

    public void sendM4LoadKeysFinish(String desc) {
        M4PaymobHelperJavaNatives.sendM4LoadKeysFinish(desc);
    }

    public void sendM4LoadKeysMessage(String desc) {
        M4PaymobHelperJavaNatives.sendM4LoadKeysMessage(desc);
    }






    // Polls the contactless reader until a card answers or the timeout runs out
    public static byte[] readCardUid(int timeoutMs) {
        // Closes and then reopens the reader so that polling starts from a fresh session; the
        // reader is closed again before returning, whether polling ended by card, timeout or
        // exception.
        GhLogger.log("m4", "readCardUid detected");

        PiccApi.PiccClose_Api();
        PiccApi.PiccOpen_Api();


        // A non-zero status[0] after a check means a card answered. data is returned as is, so
        // after a timeout or an exception its first byte stays 0.
        byte[] status = new byte[100];
        byte[] data = new byte[100];
        data[0] = 0;

        Date curTime = new Date();


        try {
        loop:
        while(true) {
            // Each pass sleeps 100 ms and then tries three probe codes in order, stopping at the
            // first that sets status[0]; with timeoutMs 1000 there are about ten passes.
            Thread.sleep(100);
            PiccApi.PiccCheck_Api(0x61, status, data);
            if (status[0] != 0) {
                GhLogger.log("m4", "readCardUid exit by card read OK");
                break loop;
            }
            PiccApi.PiccCheck_Api(0x62, status, data);
            if (status[0] != 0) {
                GhLogger.log("m4", "readCardUid exit by card read OK");
                break loop;
            }
            PiccApi.PiccCheck_Api(0x6D, status, data);
            if (status[0] != 0) {
                GhLogger.log("m4", "readCardUid exit by card read OK");
                break loop;
            }

            Date local = new Date();
            long timeDiff = local.getTime() - curTime.getTime();

            // The timeout is checked only after the probes, so a timeoutMs of 0 still runs one
            // full pass.
            if(timeDiff > timeoutMs) {
                GhLogger.log("m4", String.format("readCardUid exit by timeout: %d %d ", timeDiff, timeoutMs));
                break loop;
            }
        }
        } catch (Exception e) {
            // An interruption of the sleep or a reader exception ends the polling; execution falls
            // through to the close below.
            GhLogger.log("m4", "readCardUid exception: " + e.toString());
        }

        PiccApi.PiccClose_Api();
        return data;
    }






   /**
    * Mode checked by the list callbacks: "payCancel" while a refund lookup is pending, empty
    * otherwise.
    */
   private String transactionListReceiveMode = "";

    /**
     * Calls list.size(), so the list must be non-null. The mode is reset after handling, so a
     * later transactionsListCompleteHandler for the same request does nothing.
     */
    public void transactionsListReceivHandler(List<Transaction> list) {
        int size = list.size();
        GhLogger.log("m4", String.format("transactionsListReceivHandler count : %d", size));

        if(transactionListReceiveMode.equals("payCancel")) {
            transactionsListForCardCancelReceivHandler(list);
        }

        transactionListReceiveMode = "";
    }

    /**
     * In payCancel mode this passes receivedTransactionList, which was cleared to null when the
     * lookup started; a null list takes the not-found branch and sends a cancel error.
     */
    public void transactionsListCompleteHandler() {
        GhLogger.log("m4", "transactionsListCompleteHandler");

        if(transactionListReceiveMode.equals("payCancel")) {
            transactionsListForCardCancelReceivHandler(receivedTransactionList);
        }

        transactionListReceiveMode = "";
    }

    /**
     * Plants a debug Timber tree on every call but creates and configures the instance only on the
     * first call, so later calls keep the first context and URL.
     */
    public static void initHelper(Context ctx, String serversUrl) {
        Timber.plant(new Timber.DebugTree());
        GhLogger.log("m4", "init helper requested");

        if(m_instance == null) {
            m_instance = new M4PaymobHelper();
            m_instance.createObjects(ctx, serversUrl);
        }

    }

    private TerminalConfiguration createTerminalConfiguration() {
        return new TerminalConfiguration.Builder()
                .energySaverModeTime(150)
                .pinLengthsArray(new byte[]{4, 6})//разрешить пользоваться ПИН кордами размером 4 и 6
                .shutDownModeTime(300)
                .build();
    }

    /**
     * needCheckInternet is always on; sslConfiguration is null for a URL that is not https.
     */
    private NetworkConfiguration createNetworkConfiguration(String serverUrl, SSLConfiguration sslConfiguration) {
        return new NetworkConfiguration.Builder()
                .serverUrl(serverUrl)
                .needCheckInternet(true)
                .sslConfiguration(sslConfiguration)
                .build();
    }

    /**
     * Order matters here: the configuration objects must exist before the client is built, and the
     * handlers, which each receive this helper, are created after m4client is set.
     */
    private void createObjects(Context ctx, String serverUrl) {
        GhLogger.log("m4", "createObjects requested");
        if(serverUrl == null) {
            GhLogger.log("m4", "SERVER URL IS NULL");
        }

        ctx_ = ctx;


        SSLConfiguration sslConfiguration = serverUrl.toLowerCase().startsWith("https")
                ? new AvangardSslConfiguration(ctx).createSSLConfiguration(serverUrl)
                : null;

        NetworkConfiguration networkConfiguration =
                createNetworkConfiguration(serverUrl, sslConfiguration);

        GhLogger.log("m4","SERVER: " + serverUrl);

        TerminalConfiguration terminalConfiguration = createTerminalConfiguration();

        // Printing and configuration loading are turned off and websockets are turned on; the
        // network and terminal objects built above are attached here.
        ConfigurationSettings configurationSettings =
                new ConfigurationSettings.Builder()
                        .printerUsed(false)
                        .loadingConfiguration(false)
                        .umkaEnabled(false) //режим работы с УмКА
                        .useWebsockets(true) //использование веб сокетов
                        .networkConfiguration(networkConfiguration)
                        .terminalConfiguration(terminalConfiguration)
                        .build();


        // the language passed to the library is always "rus"
        Locale locale = Locale.getDefault();
        String initlangStr = locale.getISO3Language();

        // JSON format and API_5_0 are fixed; the library gets a new
        // SessionExpiringCallbackHandlerImpl rather than this helper.
        M4BankMposParameters params = new M4BankMposParameters(
                Format.JSON,
                "rus",
                null,
                this.ctx_,
                new SessionExpiringCallbackHandlerImpl(),
                "appName", ServerChoose.API_5_0,
                configurationSettings);

        // The params are passed to getInstance only here; every later operation goes through this
        // facade.
        m4client = M4BankMposClient.getInstance(params);

        // Each handler is given this helper, whose getters and send* methods are the shown route
        // from handlers back to native code.
        authorizationCallbackHandler = new AuthorizationCallbackHandlerImpl(this);
        cardPaymentCallbackHandler = new CardPaymentCallbackHandlerImpl(this);
        cardReadingCallbackHandler = new CardPANCallbackHandlerImpl(this);
        transactionListCallbackHandler = new GetTransactionListCallbackHandlerImpl(this);
        cardRefundCallbackHandler = new CardRefundCallbackHandlerImpl(this);
        revertCurrentOperationCallbackHandler = new RevertCurrentOperationCallbackHandlerImpl(this);
        closeDayCallbackHandler = new CloseDayCallbackHandlerImpl(this);

    }

}
