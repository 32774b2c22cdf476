package ru.fenvavo.mpos.service.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * The card and cash payment jobs driven through the library's TransactionManager, as the program
 * joins the transactions part: each library callback is answered the way the app answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {

    /** One server for the class; the library client is a process-wide singleton. */
    private static ProcessingServer server;
    private static M4BankMposClientInterfaceFacade client;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new ProcessingServer().start(0);
            ConfigurationSettings settings = new ConfigurationSettings.Builder()
                    .printerUsed(false)
                    .loadingConfiguration(false)
                    .umkaEnabled(false)
                    .useWebsockets(false)
                    .networkConfiguration(new NetworkConfiguration.Builder().serverUrl(server.url())
                            .needCheckInternet(false).build())
                    .terminalConfiguration(new TerminalConfiguration.Builder().build())
                    .build();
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
    public void cashPaymentFromAmountToCompletion() throws Exception {
        // the program tests the connection first (it gives the device id), then logs in
        login();

        TransactionManager transactions = client.getTransactionManager();
        Calls payment = new Calls();
        payment.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(1500L))).build()));
        payment.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(1500L));
        CashPaymentCallbackHandler[] handler = new CashPaymentCallbackHandler[1];
        payment.on("onTransactionInit", args -> transactions.sendOrder(handler[0]));
        payment.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        payment.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", "buyer@example.org"));
        payment.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        handler[0] = payment.proxy(CashPaymentCallbackHandler.class);
        transactions.makeCashPayment(handler[0]);

        Object[] data = payment.await("onTransactionDataReceived");
        payment.await("onTransactionCompleted");
        TransactionData transactionData = (TransactionData) data[0];
        assertEquals(1500L, transactionData.getTransactionAmount());
        assertNotNull(transactionData.getTransactionNumber());
        assertEquals(server.operationalDay(), (int) transactionData.getOperationalDayNumber());

        // the same operation kept as an unsuccessful one (as a failed card payment is kept) is
        // reversed from what was saved: its details, then the reversal
        LastTransactionHolder.getInstance().setLastTransaction(new SavedLastTransactionData(null, 1500L,
                transactionData.getOperationalDayNumber(), transactionData.getTransactionNumber(), true));
        assertTrue(transactions.isExistFailTransaction());
        Calls reversal = new Calls();
        reversal.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", ""));
        transactions.makeReversalSavedUnsuccessfulOperation(reversal.proxy(EasyReversalSavedOperationCallbackHandler.class));
        reversal.await("onTransactionCompleted");
        // reversed, it is no longer an unsuccessful one
        assertFalse(transactions.isExistFailTransaction());
    }

    @Test
    public void cardPaymentOnTheA90Reader() throws Exception {
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4111111111111111");
        System.setProperty("vanstone.pin", "1234");
        // the terminal is an A90: the library picks its own reader by the model
        ShadowBuild.setModel("A90");
        login();

        TransactionManager transactions = client.getTransactionManager();
        Calls payment = new Calls();
        CardPaymentCallbackHandler[] handler = new CardPaymentCallbackHandler[1];
        payment.on("onTransactionDataRequested", args -> transactions.setAdditionalTransactionData(
                new AdditionalTransactionData.Builder(Collections.singletonList(goods(5000L))).build()));
        payment.on("onTransactionAmountRequested", args -> transactions.setTransactionAmount(5000L));
        payment.on("onRequiredAdditionalVirtualKeyboardSettings", args -> transactions.addVirtualPinKeyboardData(
                new VirtualPinKeyboardData.Builder(new HashMap<>()).build()));
        payment.on("onReceiveCardData", args -> transactions.sendOrder(handler[0]));
        payment.on("onSendOrderComplete", args -> transactions.processOnlineTransaction(false));
        payment.on("onUserInformationRequested", args -> transactions.sendTransactionUserData("", "", "buyer@example.org"));
        payment.on("onTransactionDataReceived", args -> transactions.completeTransaction());
        handler[0] = payment.proxy(CardPaymentCallbackHandler.class);
        transactions.makeCardPayment(handler[0]);

        TransactionData data = (TransactionData) payment.await("onTransactionDataReceived")[0];
        payment.await("onTransactionCompleted");
        assertEquals(5000L, data.getTransactionAmount());
        assertEquals("00", data.getHostResultCode());
        assertNotNull(data.getRrn());
    }

    @Test
    public void workFlowCashPaymentWithStepParams() throws Exception {
        login();

        TransactionManager transactions = client.getTransactionManager();
        // the payment work flow comes with the login answer; its first step's parameters from the server
        List<WorkFlow> flows = transactions.getPaymentWorkFlow();
        assertEquals(1, flows.size());
        WorkFlow invoice = flows.get(0);
        Calls step = new Calls();
        transactions.getPaymentStepParams(invoice.getStep(), step.proxy(GetStepParamsCallbackHandler.class));
        List<?> params = (List<?>) step.await("onStepParamsReceived")[0];
        assertEquals(3, params.size());

        Calls payment = new Calls();
        CashPaymentCallbackHandler[] handler = new CashPaymentCallbackHandler[1];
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
        assertEquals(2500L, data.getTransactionAmount());
    }

    private void login() throws InterruptedException {
        // the library client is one for the whole process: point it at this server (job
        // "server URL"), whoever made it
        Calls url = new Calls();
        client.getConfigurationManager().setNewServerUrl(server.url(), url.proxy(SetNewServerUrlCallbackHandler.class));
        url.await("onCompleted");
        Calls connection = new Calls();
        client.getConfigurationManager().checkConnection(connection.proxy(CheckConnectionCallbackHandler.class));
        connection.await("onCompleted");
        Calls login = new Calls();
        login.on("onLoginAndPasswordRequested",
                args -> client.getAuthorizationManager().sendLoginAndPassword("demo", "demo"));
        client.getAuthorizationManager().authorize(login.proxy(AuthorizationCallbackHandler.class));
        login.await("onCompleted");
    }

    private static GoodsData goods(long price) {
        return new GoodsData.Builder().setProductId("P-1").setName("Tea").setOriginalTitle("Tea")
                .setRealTitle("Tea").setQuantity(1).setOriginalPrice(price).setRealPrice(price)
                .setCurrency("643").setExponent(2).build();
    }
}
