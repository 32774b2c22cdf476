package ru.fenvavo.asinalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.AppIdType;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;

/**
 * Rules of the Bluetooth reader: connection only to the reader in range, the stripe read from its
 * track packet (a chip card asked for on the chip), the contactless CVM limit, and device errors.
 */
@RunWith(RobolectricTestRunner.class)
public class AisinoControllerRulesTest {

    private static final String[] PROPERTIES = {"vanstone.bt.reader", "vanstone.card.type", "vanstone.card.pan",
            "vanstone.card.servicecode", "vanstone.pin"};

    private AisinoController controller;
    private final EmvParamDataExternal emvParams = new EmvParamDataExternal();

    private static final class Future<T> extends CompletableFuture<T> {
        T await() throws Exception {
            return get(20, TimeUnit.SECONDS);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("vanstone.bt.reader", "00:11:22:33:44:55");
        System.setProperty("vanstone.card.pan", "4111111111111111");
        System.setProperty("vanstone.pin", "1234");
        controller = new AisinoController();
        controller.init(null, RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        Future<Object> done = new Future<>();
        controller.addAid(new ApplicationId("A000000003", "1010", "008C", "01", "0", null,
                Collections.singletonList(new ContactlessLimit("100000", "1000", "0")), null, null, null, AppIdType.CONTACTLESS, null),
                new LoadAidCallbackHandler() {
                    public void onAidLoaded() { }
                    public void onError(CommandError e) { done.complete(e); }
                });
        // the scheduler may start a command while another runs: the session key waits for its master key
        Future<Object> master = new Future<>();
        controller.writeMasterKey(new MasterKeyDto(new KeyData("0123456789ABCDEFFEDCBA9876543210", null), MasterKeyType.PK),
                new LoadKeysCallbackHandler() {
                    public void onKeysLoaded() { master.complete(true); }
                    public void onError(CommandError e) { master.complete(e); }
                });
        assertEquals(true, master.await());
        controller.writeSessionKey(new SessionKeyDto(new KeyData("0123456789ABCDEF0123456789ABCDEF", null), SessionKeyType.PK),
                new LoadKeysCallbackHandler() {
                    public void onKeysLoaded() { done.complete(true); }
                    public void onError(CommandError e) { done.complete(e); }
                });
        assertEquals(true, done.await());
    }

    @After
    public void tearDown() {
        for (String p : PROPERTIES) {
            System.clearProperty(p);
        }
    }

    private Object connect(String mac) throws Exception {
        Future<Object> outcome = new Future<>();
        controller.connect(mac, 1, new ConnectionCallbackHandler() {
            public void onConnected() { outcome.complete("connected"); }
            public void onDisconnected() { }
            public void onError(CommandError e) { outcome.complete(e); }
        });
        return outcome.await();
    }

    private Object read(long amount) throws Exception {
        Future<Object> outcome = new Future<>();
        controller.readCard(new ReadCardCallbackHandler() {
            public void onReadCardSuccess(ReadCardResultData r) { outcome.complete(r); }
            public void onMagneticWithChipPreferable() { outcome.complete("use chip"); }
            public void onError(CommandError e) { outcome.complete(e); }
        }, new ReadCardData.Builder(emvParams, TransactionType.GOODS).setAmount(amount).build());
        return outcome.await();
    }

    private Object pay(boolean requiredOnlinePin) throws Exception {
        Future<Object> outcome = new Future<>();
        ParserResultData parser = new ParserResultData();
        parser.setRequiredOnlinePin(requiredOnlinePin);
        controller.startTransaction(new CommonTransactionData.Builder(emvParams, TransactionType.GOODS, null, null)
                        .setParserResultData(parser).build(),
                new TransactionCallbackHandler() {
                    public void onPaymentSuccess(PaymentCommandResultData r) { outcome.complete(r); }
                    public void onError(CommandError e) { outcome.complete(e); }
                }, status -> { });
        return outcome.await();
    }

    @Test
    public void connectionStripeAndContactlessFollowTheReaderRules() throws Exception {
        // Only the reader in range answers; another address times out (code 8, CONNECT).
        CommandError refused = (CommandError) connect("66:77:88:99:AA:BB");
        assertEquals("8", refused.getCode());
        assertEquals(ErrorType.CONNECT.getCode(), refused.getErrorType());
        assertEquals("connected", connect("00:11:22:33:44:55"));

        // A chip card swiped is asked for on the chip; a stripe-only card is read from its tracks.
        System.setProperty("vanstone.card.type", "mag");
        assertEquals("use chip", read(500));
        System.setProperty("vanstone.card.servicecode", "101");
        ReadCardResultData stripe = (ReadCardResultData) read(500);
        assertEquals(CardInteractionType.MAGNETIC_STRIPE, stripe.getCardInteractionType());
        assertNotNull(stripe.getTrackData().getEncryptedTrack());

        // Contactless: under the CVM-required limit the card asks for no CVM; above it the card
        // asks for online PIN, which the reader takes where the host wants online PIN.
        System.setProperty("vanstone.card.type", "contactless");
        assertEquals(CardInteractionType.CONTACTLESS_EMV, ((ReadCardResultData) read(500)).getCardInteractionType());
        assertNull(((PaymentCommandResultData) pay(false)).getPinBlock());
        read(1500);
        String pinBlock = ((PaymentCommandResultData) pay(true)).getPinBlock();
        assertTrue(pinBlock, pinBlock.matches("[0-9A-F]{16}") && !pinBlock.equals("0000000000000000"));
    }

    @Test
    public void contactlessOnlinePinPaymentReportsOneResultWithThePinBlock() throws Exception {
        assertEquals("connected", connect("00:11:22:33:44:55"));
        System.setProperty("vanstone.card.type", "contactless");
        read(1500);
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        Future<Object> first = new Future<>();
        ParserResultData parser = new ParserResultData();
        parser.setRequiredOnlinePin(true);
        controller.startTransaction(new CommonTransactionData.Builder(emvParams, TransactionType.GOODS, null, null)
                        .setParserResultData(parser).build(),
                new TransactionCallbackHandler() {
                    public void onPaymentSuccess(PaymentCommandResultData r) { results.add(r); first.complete(r); }
                    public void onError(CommandError e) { results.add(e); first.complete(e); }
                }, status -> { });
        first.await();
        Thread.sleep(300);
        assertEquals(results.toString(), 1, results.size());
        assertNotNull(((PaymentCommandResultData) results.get(0)).getPinBlock());
    }
}
