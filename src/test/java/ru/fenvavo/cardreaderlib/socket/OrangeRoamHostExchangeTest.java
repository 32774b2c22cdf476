package ru.fenvavo.cardreaderlib.socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderOrangeRoam750;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.socket.builder.BuilderSocketDataOrangeRp750;
import ru.fenvavo.connectionreaders.activate.SelectCardReaderManager;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.isohost.stub.IsoHostStandIn;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Orange Roam 750: the card read on the Roam stand-in goes as an ISO 8583 authorization to the
 * host stand-in on this machine, whose address the caller gives when the reader asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeRoamHostExchangeTest {

    private IsoHostStandIn host;
    private int hostPort;
    private CardReader reader;
    /**
     * The field is typed Object because the proxy implements five interfaces; each use casts it to
     * the interface needed.
     */
    private Object handler;
    /**
     * The completion callback can come from outside the test thread. The blocking queue hands the
     * result over and lets pay wait with a timeout.
     */
    private final BlockingQueue<TransactionCompletionData> completions = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // The host's limit is 100.00. Amounts are sent in hundredths (exponent 2), so 1000 (10.00)
        // is approved and 10001 (100.01) is declined.
        host = new IsoHostStandIn(new BigDecimal("100.00"));
        // Port 0 lets the system pick a free port. start returns the port actually bound, which
        // the proxy later hands to the reader.
        hostPort = host.start(0);
        // The properties are set before the reader is created and cleared in tearDown, so they do
        // not leak into later tests in the same JVM.
        System.setProperty("reader.pan", "4111111111111111");
        System.setProperty("reader.expiry", "2912");
        handler = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CardReaderConnectionHandler.class, CardReaderResponseExternalHandler.class,
                        CardReaderProgressHandler.class, CardDataStatusTransactionHandler.class,
                        PinCodeResponseHandler.class},
                (proxy, method, args) -> {
                    // equals, hashCode and toString are delegated to the test instance, so the
                    // proxy does not answer them with null.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    } else if ("onRequiredHostAddress".equals(method.getName())) {
                        // hostPort and reader are read when the callback runs, not when the lambda
                        // is built. A test can therefore point the next request at another port by
                        // reassigning hostPort.
                        reader.setHostAddress("127.0.0.1", String.valueOf(hostPort));
                    } else if ("onTransactionWithHostCompleted".equals(method.getName())) {
                        completions.add((TransactionCompletionData) args[0]);
                    }
                    // Every other callback is ignored.
                    return null;
                });
        // The dictionary must be initialized before getInstance supplies it to the terminal
        // configuration.
        DictionaryHolder.init();
        TerminalConfig config = new TerminalConfig.Builder(DictionaryHolder.getInstance().getDictionary()).pinpad(true).build();
        // The proxy also serves as the connection handler. The first test checks that this reader
        // type yields CardReaderOrangeRoam750.
        reader = new SelectCardReaderManager(ReaderType.ORANGE_ROAM_PAD)
                .create(RuntimeEnvironment.getApplication(), (CardReaderConnectionHandler) handler, config);
        reader.connect();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the host releases its port and connections between tests.
        host.stop();
        System.clearProperty("reader.pan");
        System.clearProperty("reader.expiry");
    }

    private TransactionCompletionData pay(String amount) throws InterruptedException {
        TransactionComponents tc = new TransactionComponents();
        tc.setAmount(amount);
        tc.setCurrency("643");
        // With exponent 2, each amount string passed to pay is read as hundredths.
        tc.setCurrencyExponent("2");
        tc.setCountryCode("643");
        tc.setTerminalCapabilities("E0F8C8");
        tc.setTransactionType(TransactionType.INCOMING);
        reader.readCard(tc, (CardReaderResponseExternalHandler) handler, (CardReaderProgressHandler) handler,
                (CardDataStatusTransactionHandler) handler, (PinCodeResponseHandler) handler);
        // poll waits up to 20 seconds. If no completion arrives it returns null, and the assertion
        // then fails with a message instead of the test hanging.
        TransactionCompletionData data = completions.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer from the host exchange", data);
        return data;
    }

    @Test
    public void orangeRoamPaysOnlineThroughTheHostAndCompletes() throws Exception {
        assertTrue(reader instanceof CardReaderOrangeRoam750);
        TransactionCompletionData data = pay("1000");

        // The error message is used as the assertion message, so if the result code is not 0 the
        // failure shows the host's reason.
        assertEquals(data.getErrorMessage(), 0, data.getResultCode());
        assertNotNull("RRN not given by the host", data.getRrn());
        // The authorization code must be exactly six digits.
        assertTrue(data.getAuthorizationCode(), data.getAuthorizationCode().matches("\\d{6}"));
    }

    @Test
    public void amountOverTheHostLimitIsDeclinedAndAnUnreachableHostIsAFormatError() throws Exception {
        TransactionCompletionData declined = pay("10001");
        // The decline carries result code 13, the host's decline text and the authorization code
        // 000.
        assertEquals(13, declined.getResultCode());
        assertEquals("Недостаточно средств для совершения покупки", declined.getErrorMessage());
        assertEquals("000", declined.getAuthorizationCode());

        // a port held by a socket that does not listen: nothing can answer there
        try (Socket nobody = new Socket()) {
            // The bound socket holds the port but never listens, so a connection attempt there is
            // refused. The port stays reserved until try-with-resources closes the socket.
            nobody.bind(new InetSocketAddress("127.0.0.1", 0));
            // Reassigning hostPort redirects the next onRequiredHostAddress answer to the dead
            // port.
            hostPort = nobody.getLocalPort();
            TransactionCompletionData unreachable = pay("1000");
            // A refused connection ends with result code 30, and the message names
            // ConnectException.
            assertEquals(30, unreachable.getResultCode());
            assertTrue(unreachable.getErrorMessage(), unreachable.getErrorMessage().contains("ConnectException"));
        }
    }

    @Test
    public void eachHostRequestHasItsOwnStanAndAReferenceNumberEndingWithIt() {
        // built as requestHost builds them: the host's answer does not bring the STAN back to the caller
        MessageFactory<IsoMessage> factory = MessageBuilder.createMessageFactory(RuntimeEnvironment.getApplication());
        // Only the currency is set, and the map and card data are empty; that is enough to build
        // both requests.
        TransactionComponents tc = new TransactionComponents();
        tc.setCurrency("643");
        IsoMessage first = MessageBuilder.createPaymentRequest(factory, new BuilderSocketDataOrangeRp750(new HashMap<>(), new CardData(), tc));
        IsoMessage second = MessageBuilder.createPaymentRequest(factory, new BuilderSocketDataOrangeRp750(new HashMap<>(), new CardData(), tc));

        // Field 11 is the ISO 8583 STAN, and it must differ between two requests built back to
        // back from the same inputs.
        assertNotEquals(first.getObjectValue(11), second.getObjectValue(11));
        for (IsoMessage request : new IsoMessage[]{first, second}) {
            // The STAN is zero-padded to six digits (for example 42 becomes 000042) and must end
            // field 37, the retrieval reference number.
            String stan = String.format("%06d", ((Number) request.getObjectValue(11)).intValue());
            assertTrue(request.getObjectValue(37).toString(), request.getObjectValue(37).toString().endsWith(stan));
        }
    }
}
