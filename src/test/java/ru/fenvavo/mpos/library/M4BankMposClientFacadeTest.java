/*
 * Runs the library's public client facade end to end under Robolectric, against a processing
 * server started in-process on a free port. A single client and server are kept in static fields
 * for the whole class: setUp builds them on first use and cancels any leftover flow before each
 * test, and tearDown shuts both down once all tests are done. Each library call is given a
 * Callbacks proxy of the matching handler interface. Handlers registered with on answer the
 * library's requests by calling the client's managers again, which is how a multi-step flow is
 * driven. The test then blocks on await for the terminal callback and reads its arguments with
 * args or its history with calls.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ForgetReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.configuration.LanguageModel;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;
import ru.fenvavo.mpos.service.result.GetSNResult;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.processing.stub.ProcessingServer;

import timber.log.Timber;

/**
 * The public calls of M4BankMposClientInterfaceFacade's managers, each reaching the service (and
 * the processing-server stand-in behind it) and coming back to the client's callback handler.
 */
@RunWith(RobolectricTestRunner.class)
public class M4BankMposClientFacadeTest {

    /**
     * Started once, on port 0, so the operating system picks a free port; every client setting and
     * server-URL call reads the address back through url().
     */
    static ProcessingServer server;
    /** What the server sends (e-mails, SMS). */
    static java.io.File outbox;
    /**
     * Shared by every test. The tests that rebuild it, or that need setUp to build it again with
     * other settings, set it to null first.
     */
    static M4BankMposClientInterfaceFacade client;
    /** Whether the next client made uses the Umka fiscal core for the A90's fiscal printing. */
    static boolean umka;
    /** The client's session-expiry callback, given in the parameters. */
    private static final Callbacks SESSION = new Callbacks();
    /** The logback appender handed to the library: it gets the library's log. */
    private static final List<String> LOGGED = java.util.Collections.synchronizedList(new ArrayList<String>());
    /**
     * Logback's AppenderBase discards events until it is started, which is why setUp calls
     * LOG.start() before handing the appender to the library.
     */
    private static final AppenderBase<ILoggingEvent> LOG = new AppenderBase<ILoggingEvent>() {
        @Override
        protected void append(ILoggingEvent event) {
            // Stores the message with its arguments substituted, so a check such as
            // contains("CheckConnectionCommand") must match a whole logged message exactly.
            LOGGED.add(event.getFormattedMessage());
        }
    };

    /**
     * Runs before every test. The server and client are built only when their fields are null, so
     * within a run they are created once and then reused.
     */
    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // two reader codes open for registration and for adding a reader
            java.util.Properties settings = new java.util.Properties();
            // Each comma-separated entry is a reader code and its PIN, split by a colon. The
            // registration test later sends exactly these pairs through sendCardReaderCodeAndPin.
            settings.setProperty("processing.readerCodes", "R0001:1111,K7310:5827");
            // The outbox file is obtained from the same Properties object before the server is
            // built from it. Tests later read activation codes and sent requests back from this
            // file.
            outbox = ServiceTestSupport.outbox(settings);
            server = new ProcessingServer(settings).start(0);
        }
        // Timber keeps its planted trees for the whole process, so planting only when none exist
        // stops every log line from being printed twice across tests.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        if (client == null) {
            // Printer, configuration loading, websockets and the internet check are all switched
            // off, and the client talks only to the local server's URL. umkaEnabled reads the flag
            // only at build time, so changing it has no effect until client is null again.
            ConfigurationSettings settings = new ConfigurationSettings.Builder()
                    .printerUsed(false)
                    .loadingConfiguration(false)
                    .umkaEnabled(umka)
                    .useWebsockets(false)
                    .networkConfiguration(new NetworkConfiguration.Builder()
                            .serverUrl(server.url())
                            .needCheckInternet(false)
                            .build())
                    .build();
            LOG.start();
            M4BankMposParameters parameters = new M4BankMposParameters(Format.JSON, "rus", LOG,
                    RuntimeEnvironment.getApplication(), SESSION.as(SessionExpiringCallbackHandler.class),
                    "test", ServerChoose.API_5_0, settings);
            // the client is one a process: one left by another test class is shut down first
            M4BankMposClient.getInstance(parameters).shutdown();
            // The second getInstance call is the one that builds the client used here, with these
            // parameters.
            client = M4BankMposClient.getInstance(parameters);
        }
        // Every test starts with no flow in progress, even if an earlier test stopped midway
        // through a multi-step call.
        client.cancel();
    }

    /**
     * Runs once after the whole class. Setting the fields back to null lets a later setUp build a
     * fresh server and client instead of using stopped ones.
     */
    @AfterClass
    public static void tearDown() {
        if (client != null) {
            client.shutdown();
            client = null;
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The connection check (it gives the device its id), then the login. */
    static void login() throws Exception {
        // The connection check must finish before authorize starts, so each await is done before
        // the next call is made.
        Callbacks check = new Callbacks();
        client.getConfigurationManager().checkConnection(check.as(CheckConnectionCallbackHandler.class));
        check.await("onCompleted(");
        Callbacks auth = new Callbacks();
        // The handler answers the library's credential request from inside the callback. This is
        // how every step-wise flow in this class is driven.
        auth.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword("demo", "demo"));
        client.getAuthorizationManager().authorize(auth.as(AuthorizationCallbackHandler.class));
        String done = auth.await("onCompleted(");
        // ALREADY_AUTHORIZED is accepted too, so login can be called whether or not an earlier
        // test left a session open. The failing message is the callback text itself.
        assertTrue(done, done.startsWith("onCompleted(SUCCESSFUL") || done.startsWith("onCompleted(ALREADY_AUTHORIZED"));
    }

    @Test
    public void authorizationManager() throws Exception {
        // Clears any session first, so that the wrong-password attempt and the not-authorized
        // logout below really start unauthorized.
        logOut();
        // a wrong password is refused, and the flow ends
        Callbacks wrong = new Callbacks();
        wrong.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword("demo", "wrong"));
        client.getAuthorizationManager().authorize(wrong.as(AuthorizationCallbackHandler.class));
        assertTrue(wrong.await("onCompleted(").startsWith("onCompleted(WITH_ERROR"));

        // logging out needs a session: the not-authorized answer
        Callbacks logOut = new Callbacks();
        client.getAuthorizationManager().logOut(logOut.as(LogOutCallbackHandler.class));
        // Only the arrival of notAuthorized is checked; await blocks until a callback starting
        // with that text is recorded.
        logOut.await("notAuthorized(");

        login();
        Callbacks again = new Callbacks();
        client.getAuthorizationManager().authorize(again.as(AuthorizationCallbackHandler.class));
        // A second authorize with a live session never asks for credentials. Because no handler is
        // registered here, it reaches the completed callback directly, and its second argument
        // prints as null.
        assertEquals("onCompleted(ALREADY_AUTHORIZED null)", again.await("onCompleted("));

        Callbacks users = new Callbacks();
        // Asks for up to 10 merchant users from position 0; the first entry is expected to be the
        // demo cashier.
        client.getAuthorizationManager().getMerchantUsers(users.as(GetMerchantUsersCallbackHandler.class), 10, 0);
        users.await("onListOfUsersRequested(");
        MerchantUser user = ((List<MerchantUser>) users.args("onListOfUsersRequested")[0]).get(0);
        assertEquals("demo Demo cashier", user.getLogin() + " " + user.getFullName());

        Callbacks change = new Callbacks();
        // The new password equals the old one, so the credentials later tests log in with stay
        // unchanged. Only the arrival of the completed callback is checked.
        change.on("onOldAndNewPasswordsRequested",
                args -> client.getAuthorizationManager().sendOldAndNewPasswords("demo", "demo"));
        client.getAuthorizationManager().changePassword(change.as(ChangePasswordCallbackHandler.class));
        assertNotNull(change.await("onCompleted("));

        Callbacks out = new Callbacks();
        client.getAuthorizationManager().logOut(out.as(LogOutCallbackHandler.class));
        // Ends with a successful logout, so this test leaves no session behind.
        assertTrue(out.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
    }

    /** Ends the session if there is one (the not-authorized answer otherwise). */
    private static void logOut() throws Exception {
        // Whichever answer comes back, completed or notAuthorized, is accepted. Only the first
        // recorded call matters.
        Callbacks out = new Callbacks();
        client.getAuthorizationManager().logOut(out.as(LogOutCallbackHandler.class));
        long end = System.currentTimeMillis() + 20000;
        // Polls until any callback arrives or 20 seconds pass, so this helper returns even if
        // nothing ever answers.
        while (out.calls().isEmpty() && System.currentTimeMillis() < end) {
            out.await("");
        }
    }

    @Test
    public void activation() throws Exception {
        // Activation needs to start with no session.
        logOut();
        String destination = "demo@localhost";
        Callbacks activation = new Callbacks();
        activation.on("onActivationFirstStepDataRequested", args -> client.getAuthorizationManager()
                .sendActivationFirstStepData(ActivationType.EMAIL, destination));
        // The code is read from the outbox that the server wrote to when the first step named the
        // e-mail destination. This is why the first step must complete before this handler runs.
        activation.on("onActivationCodeRequested", args -> client.getAuthorizationManager()
                .sendActivationCode(ServiceTestSupport.activationCode(outbox, destination)));
        activation.on("onActivationConfirmRequested",
                args -> client.getAuthorizationManager().confirmActivation("demo", null));
        client.getAuthorizationManager().activate(activation.as(ActivationCallbackHandler.class));
        // On failure, the message lists every callback the flow produced.
        assertTrue(activation.calls().toString(), activation.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
        // Leaves no session behind for later tests.
        logOut();
    }

    @Test
    public void configurationManager() throws Exception {
        Callbacks check = new Callbacks();
        client.getConfigurationManager().checkConnection(check.as(CheckConnectionCallbackHandler.class));
        // Uses the server's answer, which is also passed as the first argument of onCompleted and
        // read back just below.
        assertTrue(check.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
        // the server's languages and that it takes registrations online
        CheckConnectionExternalResult connection = (CheckConnectionExternalResult) check.args("onCompleted")[0];
        assertTrue(connection.isOnlineRegistration());
        // Index 1 of the server's language list is expected to be English, with code "en".
        LanguageModel english = connection.getLanguages().get(1);
        assertEquals("en English", english.getCode() + " " + english.getName());
        // the appender given in the parameters gets the library's log: the invoker names each command
        assertTrue(LOGGED.toString(), LOGGED.contains("CheckConnectionCommand"));

        Callbacks license = new Callbacks();
        client.getConfigurationManager().getLicense(license.as(GetLicenseCallbackHandler.class));
        // The license request is expected to end with an error from this server.
        assertTrue(license.await("onCompleted(").startsWith("onCompleted(WITH_ERROR"));

        Callbacks language = new Callbacks();
        client.getConfigurationManager().setLanguage("eng", language.as(SetLanguageCallbackHandler.class));
        assertTrue(language.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));

        Callbacks url = new Callbacks();
        // The URL is set back to the same server. This exercises the call without moving the
        // client to a different server.
        client.getConfigurationManager().setNewServerUrl(server.url(), url.as(SetNewServerUrlCallbackHandler.class));
        assertTrue(url.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));

        // a register request goes to the URL given, with what the merchant filled in
        RegisterRequestData data = new RegisterRequestData();
        data.setOrganizationName("Shop");
        data.setEmail("shop@example.org");
        data.setCity("Tver");
        data.setInn("6901000001");
        data.setContactName("Anna Petrova");
        data.setUsingCard(true);
        data.setAgreement(true);
        Callbacks register = new Callbacks();
        client.getConfigurationManager().sendRegisterRequest(register.as(SendRegisterRequestCallbackHandler.class),
                data, server.url());
        register.await("onCompleted(");
        // The request's result arrives as the first argument of the completed callback.
        SendRegisterRequestExternalResult registered = (SendRegisterRequestExternalResult) register.args("onCompleted")[0];
        assertEquals("accepted", registered.getStatus());
        // The server's most recent outgoing message is the last line of the outbox file; it is
        // parsed as JSON and its "request" object is compared with what was sent.
        String[] sent = ServiceTestSupport.sent(outbox).split("\n");
        JsonObject got = JsonParser.parseString(sent[sent.length - 1]).getAsJsonObject().getAsJsonObject("request");
        // The request code returned to the client must match the one the server recorded. The
        // fields checked after it must also come through unchanged.
        assertEquals(registered.getRequestCode(), got.get("request_code").getAsString());
        assertEquals("Tver 6901000001 Anna Petrova", got.get("city").getAsString() + " " + got.get("inn").getAsString()
                + " " + got.get("contact_name").getAsString());
    }

    @Test
    public void transactionManagerCashPaymentListDetailsRefundAndCloseDay() throws Exception {
        // without a session the proxy answers notAuthorized and starts nothing
        Callbacks early = new Callbacks();
        client.getTransactionManager().makeCashPayment(early.as(CashPaymentCallbackHandler.class));
        early.await("notAuthorized(");

        // Logging in is the step that turns the notAuthorized answer above into a real payment
        // flow.
        login();
        List<GoodsData> goods = new ArrayList<>();
        // Original and real price equal the amount given to setTransactionAmount, with zero
        // discount and quantity 1, so the goods list and the total agree at 12345.
        goods.add(new GoodsData.Builder().setName("Goods").setOriginalPrice(12345L).setRealPrice(12345L)
                .setQuantity(1).setCode("000001").setUnits("00").setDiscount(0L).setTaxRate(TaxRate.Tax_20)
                .setExponent(2).setAccountingSubject(AccountingSubject.getByCode("1")).build());
        Callbacks cash = new Callbacks();
        cash.on("onTransactionDataRequested", args -> client.getTransactionManager()
                .setAdditionalTransactionData(new AdditionalTransactionData.Builder(goods).build()));
        cash.on("onTransactionAmountRequested", args -> client.getTransactionManager().setTransactionAmount(12345));
        // sendOrder(null) sends the order with no extra data. The flow moves on only when
        // onSendOrderComplete arrives and processOnlineTransaction is called.
        cash.on("onTransactionInit", args -> client.getTransactionManager().sendOrder(null));
        cash.on("onSendOrderComplete", args -> client.getTransactionManager().processOnlineTransaction(false));
        cash.on("onUserInformationRequested", args -> client.getTransactionManager().sendTransactionUserData("", "", ""));
        // completeTransaction is called only after the transaction data arrive, and the test then
        // waits for onTransactionCompleted.
        cash.on("onTransactionDataReceived", args -> client.getTransactionManager().completeTransaction());
        client.getTransactionManager().makeCashPayment(cash.as(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted(");

        Callbacks list = new Callbacks();
        client.getTransactionManager().getTransactionsList(list.as(GetTransactionsListCallbackHandler.class),
                10, 0, GetOperationType.SHOW, null);
        list.await("onTransactionsListReceived(");
        @SuppressWarnings("unchecked")
        Transaction payment = ((List<Transaction>) list.args("onTransactionsListReceived")[0]).get(0);
        // The first entry of the 10 listed is expected to be the payment just made, found by its
        // amount.
        assertEquals(Long.valueOf(12345), payment.getAmount());

        Callbacks details = new Callbacks();
        // The transaction is identified by its operational day, its number and the terminal id,
        // all taken from the listed payment.
        client.getTransactionManager().getTransactionDetails(details.as(GetTransactionDetailsCallbackHandler.class),
                payment.getOperationalDayNumber(), payment.getTransactionNumber(), payment.getMobileTerminalId());
        details.await("onTransactionDetailsReceived(");

        Callbacks receipt = new Callbacks();
        // Sends the receipt again to an e-mail address with no new transaction; the last argument
        // is left null.
        client.getTransactionManager().resendReceiptWithoutTransaction(receipt.as(ResendReceiptCallbackHandler.class),
                payment, "buyer@localhost", null);
        assertTrue(receipt.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));

        Callbacks refund = new Callbacks();
        // Refunds 2345 of the 12345 payment, so this is a partial refund of the listed
        // transaction.
        refund.on("onRefundDataRequested", args -> client.getTransactionManager()
                .setRefundData(payment, 2345L, RefundType.General));
        refund.on("onTransactionInit", args -> client.getTransactionManager().processOnlineTransaction(false));
        refund.on("onUserInformationRequested", args -> client.getTransactionManager().sendTransactionUserData("", "", ""));
        // The refund flow is driven through the EasyCashRefundCallbackHandler interface, and it is
        // checked only up to the arrival of the transaction data.
        client.getTransactionManager().makeCashRefund(refund.as(EasyCashRefundCallbackHandler.class));
        refund.await("onTransactionDataReceived(");

        // the day is closed; its totals list card operations only, so a cash-only day has none
        Callbacks closeDay = new Callbacks();
        // The expected message is checked in full, including its wording.
        client.getTransactionManager().closeDay(closeDay.as(CloseDayCallbackHandler.class));
        assertEquals("onCompleted(SUCCESSFUL No transactions has been found)", closeDay.await("onCompleted("));

        // the closed day is a reconciliation: the first page (offset 0, 10 a page) lists it
        Callbacks reconciliations = new Callbacks();
        client.getTransactionManager().getReconciliationsList(
                reconciliations.as(GetReconciliationsListCallbackHandler.class), 0, 10, null);
        reconciliations.await("onReconciliationsListReceived(");
    }

    @Test
    public void facadeCancelRevertRepeatAndShutdown() throws Exception {
        // Starts without a session so that authorize actually stops to ask for credentials.
        logOut();
        // cancel drops the flow in progress: the next login starts again from its first step
        Callbacks dropped = new Callbacks();
        client.getAuthorizationManager().authorize(dropped.as(AuthorizationCallbackHandler.class));
        // The flow is left waiting at its credential request, and cancel then drops it without
        // ever answering.
        dropped.await("onLoginAndPasswordRequested(");
        client.cancel();
        login();

        // the last step taken back and repeated: the transaction list is asked for a second time
        Callbacks list = new Callbacks();
        client.getTransactionManager().getTransactionsList(list.as(GetTransactionsListCallbackHandler.class),
                10, 0, GetOperationType.SHOW, null);
        // An empty prefix waits for whatever callback the list request produces first.
        list.await("");
        // Taking back the last step and then repeating it makes the library send the same list
        // request again.
        client.revertLastStep();
        client.tryToReconnectAndRepeatLast();
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms until a second callback is recorded or 20 seconds pass.
        while (list.calls().size() < 2 && System.currentTimeMillis() < end) {
            list.await("");
            Thread.sleep(20);
        }
        // The repeated request must give exactly the same callback text as the first one.
        assertEquals(list.calls().get(0), list.calls().get(1));

        // after shutdown the next getInstance builds a new client
        client.shutdown();
        // The old reference is kept only to check that the client built next is a different
        // object.
        M4BankMposClientInterfaceFacade old = client;
        client = null;
        // setUp is called by hand: because client is null it builds a new client, and it then
        // cancels on it as it does for every test.
        setUp();
        assertTrue(old != client);
        // The rebuilt client must be able to log in, and the session it opens is also what later
        // tests see.
        login();
    }

    @Test
    public void cardReaderPrinterAndLocalManagers() throws Exception {
        // the device is an Aisino A90: its own reader (stand-in) answers
        ShadowBuild.setModel("A90");
        // The device model is set before login, so the session is opened as that device.
        login();

        // card reader manager: the merchant's readers, the serial number the reader gives, forgetting it
        List<Reader> readers = client.getCardReaderManager().getInformationAboutCardReaders();
        assertTrue(readers.toString(), !readers.isEmpty());
        Callbacks serial = new Callbacks();
        // The serial number is supplied as a system property and cleared right after the answer.
        // Leaving it set would leak into other tests in the same JVM.
        System.setProperty("vanstone.ped.serial", "A90SN0042");
        client.getCardReaderManager().getCardReaderSerialNumber(serial.as(GetSerialNumberCallbackHandler.class));
        assertTrue(serial.calls().toString(), serial.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
        System.clearProperty("vanstone.ped.serial");
        // The result is read from the completed callback after the property is cleared; the value
        // was captured when the callback arrived.
        assertEquals("A90SN0042", ((GetSNResult) serial.args("onCompleted")[0]).getSerialNumber());
        Callbacks forget = new Callbacks();
        // Only the arrival of onComplete is checked. Note that this handler's callback is not
        // named onCompleted.
        client.getCardReaderManager().forgetReaderFromMemory(forget.as(ForgetReaderCallbackHandler.class));
        forget.await("onComplete(");

        // printer manager: the X report (the day's card operations)
        Callbacks xReport = new Callbacks();
        client.getPrinterManager().xReport(xReport.as(XReportCallbackHandler.class));
        // Any first callback of the X report is accepted; only its arrival is asserted.
        assertNotNull(xReport.await(""));

        // local queries of the configuration, external application and fiscal core managers
        assertTrue(!client.getConfigurationManager().getAllowedOperationsList().isEmpty());
        // These calls answer at once without a handler; the external-application call is expected
        // to be off.
        assertTrue(!client.getExternalApplicationManager().isCallExternalApplication());
        assertNotNull(client.getFiscalCoreManager().getDepartments());
    }

    /** The client's steps of a payment without a card, as an app takes them. */
    static Callbacks paying(long amount) {
        // Builds a single goods line priced at the given amount, so it matches the
        // setTransactionAmount value passed below.
        List<GoodsData> goods = new ArrayList<>();
        goods.add(new GoodsData.Builder().setName("Goods").setOriginalPrice(amount).setRealPrice(amount)
                .setQuantity(1).setCode("000001").setUnits("00").setDiscount(0L).setTaxRate(TaxRate.Tax_20)
                .setExponent(2).setAccountingSubject(AccountingSubject.getByCode("1")).build());
        // The handlers are registered but nothing is started here. The caller picks the entry
        // point that uses them, such as a cash payment, an expense or an e-commerce payment.
        Callbacks payment = new Callbacks();
        payment.on("onTransactionDataRequested", args -> client.getTransactionManager()
                .setAdditionalTransactionData(new AdditionalTransactionData.Builder(goods).build()));
        payment.on("onTransactionAmountRequested", args -> client.getTransactionManager().setTransactionAmount(amount));
        payment.on("onTransactionInit", args -> client.getTransactionManager().sendOrder(null));
        payment.on("onSendOrderComplete", args -> client.getTransactionManager().processOnlineTransaction(false));
        payment.on("onUserInformationRequested", args -> client.getTransactionManager().sendTransactionUserData("", "", ""));
        payment.on("onTransactionDataReceived", args -> client.getTransactionManager().completeTransaction());
        // Some steps may never be reached by a given entry point; handlers that are never called
        // do nothing.
        return payment;
    }

    @Test
    public void otherPaymentsAndReversal() throws Exception {
        login();
        // a cash expense (money paid out to the buyer)
        Callbacks expense = paying(700);
        // An expense runs through the same client steps as a payment but is started through
        // makeCashExpense.
        client.getTransactionManager().makeCashExpense(expense.as(CashPaymentCallbackHandler.class));
        expense.await("onTransactionCompleted(");
        // The data the library delivered in onTransactionDataReceived are kept, and the recorded
        // type and amount are checked from them.
        TransactionData paidOut = (TransactionData) expense.args("onTransactionDataReceived")[0];
        assertEquals(TransactionTypeConv.EXPENSE, paidOut.getTransactionType());
        assertEquals(700L, paidOut.getTransactionAmount());

        // a cash payment, then its reversal with the payment chosen from the list
        Callbacks cash = paying(900);
        client.getTransactionManager().makeCashPayment(cash.as(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted(");
        Callbacks list = new Callbacks();
        // With a page of 1, the only entry is taken to be the newest operation; the amount check
        // against 900 ties it to the payment just made.
        client.getTransactionManager().getTransactionsList(list.as(GetTransactionsListCallbackHandler.class),
                1, 0, GetOperationType.SHOW, null);
        list.await("onTransactionsListReceived(");
        @SuppressWarnings("unchecked")
        Transaction payment = ((List<Transaction>) list.args("onTransactionsListReceived")[0]).get(0);
        assertEquals(Long.valueOf(900), payment.getAmount());
        Callbacks reversal = new Callbacks();
        // The reversal asks the client to choose a transaction, and this handler always hands back
        // the payment found above.
        reversal.on("onSelectTransaction", args -> client.getTransactionManager().selectTransaction(payment));
        reversal.on("onTransactionInit", args -> client.getTransactionManager().processOnlineTransaction(false));
        reversal.on("onUserInformationRequested", args -> client.getTransactionManager().sendTransactionUserData("", "", ""));
        client.getTransactionManager().makeEasyReversal(reversal.as(ReversalCallbackHandler.class));
        reversal.await("onTransactionDataReceived(");
        TransactionData reversalData = (TransactionData) reversal.args("onTransactionDataReceived")[0];
        assertEquals(TransactionTypeConv.CANCEL, reversalData.getTransactionType());
        assertEquals(TransactionMoneyInteractionType.CASH, reversalData.getMoneyInteractionType());
        // The reversal covers the full 900, in cash, and it is recorded as a CANCEL operation.
        assertEquals(900, reversalData.getTransactionAmount());
        // the server keeps the reversal of the whole payment as the newest operation
        Callbacks after = new Callbacks();
        client.getTransactionManager().getTransactionsList(after.as(GetTransactionsListCallbackHandler.class),
                1, 0, GetOperationType.SHOW, null);
        after.await("onTransactionsListReceived(");
        @SuppressWarnings("unchecked")
        Transaction reversed = ((List<Transaction>) after.args("onTransactionsListReceived")[0]).get(0);
        // Listed again with a page of 1, the newest server entry must now be the reversal for the
        // same 900.
        assertEquals("Reversal", reversed.getTransactionType());
        assertEquals(Long.valueOf(900), reversed.getAmount());

        // an e-commerce payment: the buyer gets a payment form on the server
        Callbacks ecom = paying(1100);
        // Only the first steps of this flow are exercised; the test stops at the form URL request.
        client.getTransactionManager().makeEcomPayment(ecom.as(EcomPaymentCallbackHandler.class));
        String form = ecom.await("onFormUrlRequested(");
        // The form URL must start with this server's address, so the payment form is served by the
        // same server.
        assertTrue(form, form.startsWith("onFormUrlRequested(" + server.url()));
    }

    @Test
    public void cashRefundOfAPaymentFoundByItsDate() throws Exception {
        login();
        // 3875 is an amount no other test in this class uses, so the search below can tell this
        // payment apart from the others.
        Callbacks cash = paying(3875);
        client.getTransactionManager().makeCashPayment(cash.as(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted(");
        // the day's operations are listed for the date given; the payment is chosen and refunded
        Callbacks refund = new Callbacks();
        // Today's date is given, so the payment just made is among the operations listed for
        // selection.
        refund.on("onTransactionDateRequested", args -> client.getTransactionManager().setTransactionDate(new Date()));
        refund.on("onTransactionSelectionRequested", args -> {
            for (Transaction found : (List<Transaction>) args[0]) {
                // Both the amount and the "Payment" type must match, so an earlier reversal or a
                // payment of another amount is not chosen. If nothing matches, no transaction is
                // selected and the flow does not move on.
                if (found.getAmount() == 3875 && "Payment".equals(found.getTransactionType())) {
                    client.getTransactionManager().selectTransaction(found);
                    return;
                }
            }
        });
        refund.on("onTransactionInit", args -> client.getTransactionManager().processOnlineTransaction(false));
        refund.on("onUserInformationRequested", args -> client.getTransactionManager().sendTransactionUserData("", "", ""));
        // Here makeCashRefund is given a CashRefundCallbackHandler. This is the date-driven flow,
        // unlike the EasyCashRefundCallbackHandler flow used in the cash payment test.
        client.getTransactionManager().makeCashRefund(refund.as(CashRefundCallbackHandler.class));
        refund.await("onTransactionDataReceived(");
        // The refund covers the payment's full 3875 and is recorded as a REFUND.
        TransactionData data = (TransactionData) refund.args("onTransactionDataReceived")[0];
        assertEquals(TransactionTypeConv.REFUND, data.getTransactionType());
        assertEquals(3875, data.getTransactionAmount());
    }

    @Test
    public void registrationAndAddingAReader() throws Exception {
        ShadowBuild.setModel("A90");
        // Registration needs to start with no session. The connection check that follows runs
        // first, as in login.
        logOut();
        Callbacks check = new Callbacks();
        client.getConfigurationManager().checkConnection(check.as(CheckConnectionCallbackHandler.class));
        check.await("onCompleted(");

        // a new cashier registers with the code and PIN of the A90's reader
        Callbacks register = new Callbacks();
        // Uses the first reader code and PIN pair set up for the server in setUp.
        register.on("onCardReaderCodeAndPinRequested",
                args -> client.getAuthorizationManager().sendCardReaderCodeAndPin("R0001", "1111"));
        // Always picks the first device offered. Only the list's toString form of each entry is
        // passed on.
        register.on("onDeviceToConnectSelectionRequested", args -> client.getAuthorizationManager()
                .selectCardReader(((List<?>) args[0]).get(0).toString()));
        register.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword("cashier2", "secret2"));
        client.getAuthorizationManager().register(register.as(RegisterCallbackHandler.class));
        String registered = register.await("onCompleted(");
        // On failure, the message lists every callback the registration produced.
        assertTrue(register.calls().toString(), registered.startsWith("onCompleted(SUCCESSFUL"));

        // logged in anew, the cashier adds another reader code to the same device
        logIn("cashier2", "secret2");
        // Adding a reader needs a fresh session for the new cashier, which logIn opens after
        // logging out.
        Callbacks add = new Callbacks();
        // Uses the second reader code and PIN pair configured for the server.
        add.on("onCardReaderCodeAndPinRequested",
                args -> client.getCardReaderManager().sendCardReaderCodeAndPin("K7310", "5827"));
        add.on("onDeviceToConnectSelectionRequested", args -> client.getCardReaderManager()
                .selectCardReader(((List<?>) args[0]).get(0).toString()));
        client.getCardReaderManager().addAdditionalCardReader(add.as(AddAdditionalCardReaderCallbackHandler.class));
        assertTrue(add.calls().toString(), add.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
        // the next login lists the reader with the code's type and number
        logIn("cashier2", "secret2");
        // This reader list is read after the fresh login that follows the add.
        List<Reader> readers = client.getCardReaderManager().getInformationAboutCardReaders();
        // The listed reader must show the type that CardReaderType returns for code "19", followed
        // by the added reader code.
        assertTrue(readers.toString(), readers.toString().contains(CardReaderType.getByCode("19") + " K7310"));
        // Leaves no session behind for later tests.
        logOut();
    }

    /** A new session of the given cashier. */
    private static void logIn(String login, String password) throws Exception {
        // Any current session is ended first, so authorize always asks for credentials and must
        // end with SUCCESSFUL, not ALREADY_AUTHORIZED.
        logOut();
        Callbacks auth = new Callbacks();
        auth.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword(login, password));
        client.getAuthorizationManager().authorize(auth.as(AuthorizationCallbackHandler.class));
        assertTrue(auth.calls().toString(), auth.await("onCompleted(").startsWith("onCompleted(SUCCESSFUL"));
    }

    @Test
    public void sessionExpiryEndsTheAuthorization() throws Exception {
        // a server whose sessions live 91 s: the client counts down to 90 s before their end
        java.util.Properties settings = new java.util.Properties();
        // This server is separate from the shared one; the value is the session lifetime, in
        // seconds, that it is set up with.
        settings.setProperty("processing.sessionTimeout", "91");
        ProcessingServer shortSessions = new ProcessingServer(settings).start(0);
        Callbacks url = new Callbacks();
        // The client is pointed at the short-session server, and the finally block points it back
        // to the shared server.
        client.getConfigurationManager().setNewServerUrl(shortSessions.url(), url.as(SetNewServerUrlCallbackHandler.class));
        url.await("onCompleted(");
        try {
            login();
            Callbacks first = new Callbacks();
            // This request is made while the session is still alive, and the exact success text is
            // checked.
            client.getTransactionManager().getTransactionsList(first.as(GetTransactionsListCallbackHandler.class),
                    10, 0, GetOperationType.SHOW, null);
            // while the session lives the server answers (its new day has no operations yet)
            assertEquals("onCompleted(SUCCESSFUL No transactions has been found)", first.await(""));
            // The expiry is reported through SESSION, the handler given in the client's
            // parameters, not through any handler of this test.
            SESSION.await("onSessionExpired(");
            // SESSION is shared by the whole class, so this exact one-call check also requires
            // that no earlier test triggered an expiry.
            assertEquals("[onSessionExpired()]", SESSION.calls().toString());
            // the session is over: the proxy answers without asking the server
            Callbacks list = new Callbacks();
            client.getTransactionManager().getTransactionsList(list.as(GetTransactionsListCallbackHandler.class),
                    10, 0, GetOperationType.SHOW, null);
            list.await("");
            // The notAuthorized answer must be the list flow's only callback.
            assertEquals("[notAuthorized()]", list.calls().toString());
        } finally {
            // Runs even if an assertion fails, so later tests use the shared server again. The URL
            // is switched back before the short-session server is stopped, and the completion of
            // this call is not awaited.
            client.getConfigurationManager().setNewServerUrl(server.url(), new Callbacks().as(SetNewServerUrlCallbackHandler.class));
            shortSessions.stop();
        }
    }
}
