/*
 * Runs payments and reversals end to end against a ProcessingServer stub started once for the
 * class, through the process-wide library client. Each test logs in, which first points the client
 * at the stub's URL. It then gives the TransactionManager a Calls proxy whose reactions answer
 * each step, and waits for the callbacks that deliver the transaction data and report completion.
 * Card tests go through cardTerminal, which sets the card type, PAN and PIN as system properties
 * and the device model before logging in; tearDown clears the properties. The server and client
 * are static because the client is one per process and must keep talking to the same stub across
 * tests.
 */
package ru.fenvavo.mpos.service.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.M4BankMposParameters;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * Payments and reversals driven through the library's TransactionManager, as the program joins the
 * transactions part: each library callback is answered the way the app answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {

    /** One server for the class; the library client is a process-wide singleton. */
    private static ProcessingServer server;
    /**
     * Set once in the first setUp and reused by every later test.
     */
    private static M4BankMposClientInterfaceFacade client;

    @Before
    public void setUp() throws Exception {
        // Only the first test starts the server and builds the client; the server listens on a
        // free port chosen at start.
        if (server == null) {
            server = new ProcessingServer().start(0);
            // Printing, configuration loading, websockets and the internet check are turned off,
            // so only the stub's network answers drive the flows.
            ConfigurationSettings settings = new ConfigurationSettings.Builder()
                    .printerUsed(false)
                    .loadingConfiguration(false)
                    .umkaEnabled(false)
                    .useWebsockets(false)
                    .networkConfiguration(new NetworkConfiguration.Builder().serverUrl(server.url())
                            .needCheckInternet(false).build())
                    .terminalConfiguration(new TerminalConfiguration.Builder().build())
                    .build();
            // Session expiry needs no handling here, so the handler does nothing.
            SessionExpiringCallbackHandler sessionExpiring = () -> { };
            client = M4BankMposClient.getInstance(new M4BankMposParameters(Format.JSON, "rus", null,
                    RuntimeEnvironment.getApplication(), sessionExpiring, "appName", ServerChoose.API_5_0, settings));
        }
    }

    @After
    public void tearDown() {
        for (String card : new String[]{"vanstone.card.type", "vanstone.card.pan", "vanstone.pin"}) {
            System.clearProperty(card);
        }
    }

    @Test
    public void savedUnsuccessfulOperationIsReversed() throws Exception {
        // the program tests the connection first (it gives the device id), then logs in
        login();

        TransactionManager transactions = client.getTransactionManager();
        Calls payment = new Calls();
        // Each reaction calls the next TransactionManager step on the same thread, so the payment
        // runs through without the test stepping it.
        payment.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(1500L))).build()));
        payment.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(1500L));
        // A one-element array lets the onTransactionInit reaction reach a handler that is only
        // created from these Calls afterwards.
        CashPaymentCallbackHandler[] handler = new CashPaymentCallbackHandler[1];
        payment.on("onTransactionInit", args -> transactions.sendOrder(handler[0]));
        payment.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        payment.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", "buyer@example.org"));
        payment.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        // Assigned before makeCashPayment, so the handler is set by the time onTransactionInit
        // runs.
        handler[0] = payment.proxy(CashPaymentCallbackHandler.class);
        transactions.makeCashPayment(handler[0]);

        // The first argument of onTransactionDataReceived is the TransactionData;
        // completeTransaction has already been called by the reaction.
        TransactionData transactionData = (TransactionData) payment.await("onTransactionDataReceived")[0];
        payment.await("onTransactionCompleted");

        // the operation kept as an unsuccessful one (as a failed card payment is kept) is
        // reversed from what was saved: its details, then the reversal
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData(null, 1500L,
                transactionData.getOperationalDayNumber(), transactionData.getTransactionNumber(), true));
        // Saving the record with the last flag true is what makes a failed operation exist.
        assertTrue(transactions.isExistFailTransaction());
        Calls reversal = new Calls();
        // Only the user information step needs an answer; the reversal takes its details from the
        // saved record.
        reversal.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        transactions.makeReversalSavedUnsuccessfulOperation(reversal.proxy(EasyReversalSavedOperationCallbackHandler.class));
        reversal.await("onTransactionCompleted");
    }

    @Test
    public void reversalWithTheCardReader() throws Exception {
        // The card's last four digits, 1111, are what the reversal below searches by.
        TransactionManager transactions = cardTerminal("4111111111111111", "1234");
        Calls payment = cardSteps(transactions, 5000L);
        transactions.makeCardPayment(payment.proxy(CardPaymentCallbackHandler.class));
        payment.await("onTransactionCompleted");

        // the payment reversed on the reader: found by the card's last digits, chosen from the list
        Calls reversal = new Calls();
        reversal.on("onCardShortPanRequested", args -> transactions.setCardShortPan("1111", 5, 0));
        // The first listed transaction is taken; the amount check below shows it is the 5000
        // payment.
        reversal.on("onTransactionSelectionRequested", args -> transactions.selectTransaction(((List<Transaction>) args[0]).get(0)));
        reversal.on("onRequiredAdditionalVirtualKeyboardSettings", args -> transactions.addVirtualPinKeyboardData(
                new VirtualPinKeyboardData.Builder(new HashMap<>()).build()));
        reversal.on("onReceiveCardData", args -> transactions.processOnlineTransaction(false));
        reversal.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        // The proxy also implements the PIN pad flow interface, so the reader's PIN steps reach
        // the same Calls.
        transactions.makeReversalWithCardReader(reversal.proxy(CardReversalCallbackHandler.class, PinPadCardTransactionFlowCallbackHandler.class));
        // The reversal's data carries the original payment's amount.
        assertEquals(5000L, ((TransactionData) reversal.await("onTransactionDataReceived")[0]).getTransactionAmount());
    }

    @Test
    public void workFlowCashPaymentWithStepParams() throws Exception {
        login();

        TransactionManager transactions = client.getTransactionManager();
        // the payment work flow comes with the login answer; its first step's parameters from the server
        List<WorkFlow> flows = transactions.getPaymentWorkFlow();
        // Exactly one flow, "Invoice", comes with the stub's login answer.
        assertEquals(1, flows.size());
        WorkFlow invoice = flows.get(0);
        assertEquals("Invoice", invoice.getName());
        Calls step = new Calls();
        transactions.getPaymentStepParams(invoice.getStep(), step.proxy(GetStepParamsCallbackHandler.class));
        StringBuilder params = new StringBuilder();
        for (ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter param
                : (List<ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter>) step.await("onStepParamsReceived")[0]) {
            params.append(param.getName()).append(':').append(param.getCaption()).append(' ');
        }
        // Names and captions in server order, each followed by a space.
        assertEquals("InvoiceNumber:Invoice Email:E-mail Amount:Amount ", params.toString());

        Calls payment = new Calls();
        CashPaymentCallbackHandler[] handler = new CashPaymentCallbackHandler[1];
        // This WorkFlowParameter is the request-side class, not the dynamic object read in the
        // loop above. Only InvoiceNumber and Amount are set; Email is left out.
        payment.on("onWorkFlowDataRequested", args -> transactions.setStepParams(invoice, Arrays.asList(
                new WorkFlowParameter("InvoiceNumber", "INV-7"), new WorkFlowParameter("Amount", "2500"))));
        payment.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(2500L))).build()));
        payment.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(2500L));
        payment.on("onTransactionInit", args -> transactions.sendOrder(handler[0]));
        payment.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        payment.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        payment.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        handler[0] = payment.proxy(CashPaymentCallbackHandler.class);
        transactions.makeWorkFlowCashPayment(handler[0]);

        TransactionData data = (TransactionData) payment.await("onTransactionDataReceived")[0];
        payment.await("onTransactionCompleted");
        // The amount comes from the amount the app answered with, which matches the step's Amount
        // value.
        assertEquals(2500L, data.getTransactionAmount());
    }

    @Test
    public void cardExpenseIsRegisteredAsAnExpense() throws Exception {
        TransactionManager transactions = cardTerminal("5500000000000004", "2468");
        Calls expense = cardSteps(transactions, 2730L);
        transactions.makeCardExpense(expense.proxy(CardPaymentCallbackHandler.class));
        // cardSteps sends the order only after onReceiveCardData, whose first argument already
        // carries the amount as a Long.
        assertEquals(Long.valueOf(2730L), ((OnlineCardDataDto) expense.await("onReceiveCardData")[0]).getTransactionAmount());
        TransactionData data = (TransactionData) expense.await("onTransactionDataReceived")[0];
        expense.await("onTransactionCompleted");
        assertEquals(TransactionTypeConv.EXPENSE, data.getTransactionType());
        // The expense is checked twice: in the data the library returns, and in the operation the
        // server stored and lists.
        assertEquals("Expense", lastStored(transactions).getTransactionType());
    }

    @Test
    public void workFlowCardExpenseIsAnExpense() throws Exception {
        TransactionManager transactions = cardTerminal("5500000000000004", "2468");
        // The work flow is available because cardTerminal has logged in.
        WorkFlow invoice = transactions.getPaymentWorkFlow().get(0);
        Calls expense = cardSteps(transactions, 1960L);
        // Added on top of cardSteps' answers, since a work-flow expense first asks for the step's
        // data.
        expense.on("onWorkFlowDataRequested", args -> transactions.setStepParams(invoice, Arrays.asList(
                new WorkFlowParameter("InvoiceNumber", "INV-31"), new WorkFlowParameter("Amount", "1960"))));
        transactions.makeWorkFlowCardExpense(expense.proxy(CardPaymentCallbackHandler.class));
        TransactionData data = (TransactionData) expense.await("onTransactionDataReceived")[0];
        expense.await("onTransactionCompleted");
        assertEquals(TransactionTypeConv.EXPENSE, data.getTransactionType());
        assertEquals("Expense", lastStored(transactions).getTransactionType());
    }

    @Test
    public void reversalByTheCardsShortNumberOnADayWithCashOperations() throws Exception {
        // The card ends in 0002, the short PAN given to the reversal below.
        TransactionManager transactions = cardTerminal("4000000000000002", "1357");
        Calls card = cardSteps(transactions, 8140L);
        transactions.makeCardPayment(card.proxy(CardPaymentCallbackHandler.class));
        card.await("onTransactionCompleted");
        Calls cash = new Calls();
        cash.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(930L))).build()));
        cash.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(930L));
        // A null handler is passed to sendOrder for this cash payment.
        cash.on("onTransactionInit", args -> transactions.sendOrder(null));
        cash.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        cash.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        cash.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        transactions.makeCashPayment(cash.proxy(CashPaymentCallbackHandler.class));
        cash.await("onTransactionCompleted");

        Calls reversal = new Calls();
        // The same day now holds a card payment and a cash payment, so the short PAN must pick out
        // the card operation.
        reversal.on("onCardShortPanRequested", args -> transactions.setCardShortPan("0002", 10, 0));
        reversal.on("onTransactionSelectionRequested",
                args -> transactions.selectTransaction(((List<Transaction>) args[0]).get(0)));
        reversal.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        transactions.makeReversal(reversal.proxy(ReversalCallbackHandler.class));
        TransactionData data = (TransactionData) reversal.await("onTransactionDataReceived")[0];
        assertEquals(TransactionTypeConv.CANCEL, data.getTransactionType());
        // The amount is the card payment's 8140, not the cash payment's 930.
        assertEquals(8140L, data.getTransactionAmount());
    }

    @Test
    public void lastCardPaymentIsRevertedOnTheReader() throws Exception {
        TransactionManager transactions = cardTerminal("4111111111111111", "1234");
        Calls payment = cardSteps(transactions, 4200L);
        transactions.makeCardPayment(payment.proxy(CardPaymentCallbackHandler.class));
        TransactionData paid = (TransactionData) payment.await("onTransactionDataReceived")[0];
        payment.await("onTransactionCompleted");

        // the last operation (kept as one that may be reversed) reverted on the reader: no
        // transaction is chosen from a list for it, and none is selected
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData(null, 4200L,
                paid.getOperationalDayNumber(), paid.getTransactionNumber(), true));
        Calls revert = new Calls();
        transactions.revertCurrentOperation(revert.proxy(LastReversalCardPaymentCallbackHandler.class));
        // Only the reader stage and the status change are awaited; no selection reaction is
        // registered, since none is asked for.
        revert.await("onCardReaderForTransactionGettingCompleted");
        // its data is collected and the revert goes on on the reader
        revert.await("onTransactionExecutionStatusChanged", TransactionExecutionStatus.CONFIGURATION_COMPLETED);
    }

    /** An A90 with the card and PIN presented, logged in. */
    private TransactionManager cardTerminal(String pan, String pin) throws InterruptedException {
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", pan);
        System.setProperty("vanstone.pin", pin);
        // Robolectric reports this model as the device's Build.MODEL.
        ShadowBuild.setModel("A90");
        // Login comes after the properties and model are set.
        login();
        return client.getTransactionManager();
    }

    /** The app's answers to the steps of a card operation. */
    private static Calls cardSteps(TransactionManager transactions, long amount) {
        Calls steps = new Calls();
        steps.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(amount))).build()));
        steps.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(amount));
        steps.on("onRequiredAdditionalVirtualKeyboardSettings", args -> transactions.addVirtualPinKeyboardData(
                new VirtualPinKeyboardData.Builder(new HashMap<>()).build()));
        // For card operations the order is sent once card data is received, not at
        // onTransactionInit as in the cash flows.
        steps.on("onReceiveCardData", args -> transactions.sendOrder(null));
        steps.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        steps.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        steps.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        return steps;
    }

    /** The last operation the server keeps, as the transaction list shows it. */
    private static Transaction lastStored(TransactionManager transactions) throws InterruptedException {
        Calls list = new Calls();
        transactions.getTransactionsList(list.proxy(GetTransactionsListCallbackHandler.class), 1, 0, GetOperationType.SHOW, null);
        // The first entry of the list is taken as the most recent operation.
        return ((List<Transaction>) list.await("onTransactionsListReceived")[0]).get(0);
    }

    private void login() throws InterruptedException {
        // the library client is one for the whole process: point it at this server (job
        // "server URL"), whoever made it
        Calls url = new Calls();
        // Points the client at this class's stub regardless of the URL it was built with, and
        // waits until the change completes.
        client.getConfigurationManager().setNewServerUrl(server.url(), url.proxy(SetNewServerUrlCallbackHandler.class));
        url.await("onCompleted");
        Calls connection = new Calls();
        client.getConfigurationManager().checkConnection(connection.proxy(CheckConnectionCallbackHandler.class));
        connection.await("onCompleted");
        Calls login = new Calls();
        // Answers the credentials request with the stub's demo account.
        login.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword("demo", "demo"));
        client.getAuthorizationManager().authorize(login.proxy(AuthorizationCallbackHandler.class));
        login.await("onCompleted");
    }

    private static GoodsData goods(long price) {
        // Quantity 1 at the given price, so the goods total equals the amount each test passes to
        // setTransactionAmount.
        return new GoodsData.Builder().setProductId("P-1").setName("Tea").setOriginalTitle("Tea")
                .setRealTitle("Tea").setQuantity(1).setOriginalPrice(price).setRealPrice(price)
                .setCurrency("643").setExponent(2).build();
    }
}
