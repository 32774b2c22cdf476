/*
 * Each test drives an AisinoController through its callback API and turns each callback into the
 * value of a Future that the test awaits, so an asynchronous job reads like a plain call. Before
 * every test, setUp loads an AID for every AppIdType plus a master key and a session key. The
 * vanstone.* system properties set before a call choose what the card, PIN entry, PIN pad or
 * scanner report, and they persist until cleared. The DES and hex helpers build the encrypted
 * session key and the check values the controller is given.
 */
package ru.fenvavo.aisino_a90lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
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
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.ReadCardError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;

/**
 * The rules the A90 controller's jobs rest on: how a card read ends on each reader, when the
 * cardholder is asked for a PIN, how completion answers the host, and how device errors are
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AisinoControllerRulesTest {

    /**
     * TMK and TPK are 16-byte keys written as 32 hex digits. TPK is sent only in its encrypted
     * form, under TMK.
     */
    private static final String TMK = "0123456789ABCDEFFEDCBA9876543210";
    private static final String TPK = "11111111111111112222222222222222";
    /**
     * The properties that tearDown clears after each test, so one test's card, PIN or PIN pad
     * settings do not leak into the next.
     */
    private static final String[] PROPERTIES = {"vanstone.card.type", "vanstone.card.pan", "vanstone.card.servicecode",
            "vanstone.pin", "vanstone.card.aid", "vanstone.pinpad.connected"};

    private AisinoController controller;
    /**
     * A single default-built set of EMV parameters is shared by every read and every completion in
     * a test.
     */
    private final EmvParamDataExternal emvParams = new EmvParamDataExternal();

    @Before
    public void setUp() throws Exception {
        // Every test starts from this PAN and PIN. Later setProperty calls in a test change them
        // only until tearDown.
        System.setProperty("vanstone.card.pan", "5500000000000004");
        System.setProperty("vanstone.pin", "4321");
        controller = new AisinoController();
        controller.init(null, RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        // done completes with true when any AID reports loaded, and fails on any load error
        // reported before that. CompletableFuture keeps whichever result comes first, so later
        // calls have no effect.
        Future<Boolean> done = new Future<>();
        // One AID per AppIdType, all on the same RID A000000004 and PIX 1010. The chip test relies
        // on this when it presents a different AID.
        for (AppIdType type : AppIdType.values()) {
            controller.addAid(new ApplicationId("A000000004", "1010", "0002", "01", "0", null,
                    Collections.<ContactlessLimit>emptyList(), null, null, null, type, null), new LoadAidCallbackHandler() {
                public void onAidLoaded() { done.complete(true); }
                public void onError(CommandError e) { done.fail(e); }
            });
        }
        controller.writeMasterKey(new MasterKeyDto(new KeyData(TMK, null), MasterKeyType.PK), keys(done));
        // The session key is given as TPK encrypted under TMK, so the master key must be written
        // first.
        controller.writeSessionKey(new SessionKeyDto(new KeyData(hex(des(TMK, TPK)), null), SessionKeyType.PK), keys(done));
        assertTrue(done.await());
    }

    @After
    public void tearDown() {
        for (String p : PROPERTIES) {
            System.clearProperty(p);
        }
    }

    /**
     * Adds a failure that carries the callback's error and a wait bounded to 10 seconds. A
     * callback that never arrives ends the test with a TimeoutException rather than hanging it.
     */
    private static final class Future<T> extends CompletableFuture<T> {
        void fail(Object e) {
            // Wrapped in an AssertionError so that await rethrows it, inside an
            // ExecutionException, as a test failure.
            completeExceptionally(new AssertionError("failed: " + e));
        }

        T await() throws Exception {
            return get(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Key loads report success without completing done, so only their errors reach the setUp
     * assertion.
     */
    private static LoadKeysCallbackHandler keys(Future<Boolean> done) {
        return new LoadKeysCallbackHandler() {
            public void onKeysLoaded() { }
            public void onError(CommandError e) { done.fail(e); }
        };
    }

    /** How the read ended: the result, the error, or "use chip". */
    private Object read(long amount) throws Exception {
        // The error callback completes normally, not exceptionally, so the caller can cast the
        // returned value and assert on an expected error.
        Future<Object> outcome = new Future<>();
        controller.readCard(new ReadCardCallbackHandler() {
            public void onReadCardSuccess(ReadCardResultData r) { outcome.complete(r); }
            public void onMagneticWithChipPreferable() { outcome.complete("use chip"); }
            public void onError(CommandError e) { outcome.complete(e); }
        }, new ReadCardData.Builder(emvParams, TransactionType.GOODS).setAmount(amount).setCurrencyCode("0643").build());
        return outcome.await();
    }

    /**
     * Continues the card last read by read. Each pay in the tests is preceded by its own read. The
     * status callback is ignored.
     */
    private Object pay(CommonTransactionData data) throws Exception {
        Future<Object> outcome = new Future<>();
        controller.startTransaction(data, new TransactionCallbackHandler() {
            public void onPaymentSuccess(PaymentCommandResultData r) { outcome.complete(r); }
            public void onError(CommandError e) { outcome.complete(e); }
        }, status -> { });
        return outcome.await();
    }

    /**
     * Unlike read and pay, an error here fails the Future, so await throws and the test fails
     * instead of returning the error.
     */
    private CompleteTransactionCommandResultData complete(HostResponse host, String rsp, String iad) throws Exception {
        Future<CompleteTransactionCommandResultData> outcome = new Future<>();
        controller.completeTransaction(new PaymentCompleteTransactionData.Builder(host, emvParams).setRspCode(rsp)
                .setiAuthData(iad).build(), new CompleteTransactionCallbackHandler() {
            public void onTransactionCompleted(CompleteTransactionCommandResultData r) { outcome.complete(r); }
            public void onError(CommandError e) { outcome.fail(e); }
        });
        return outcome.await();
    }

    /**
     * Only the contactless CVM limit, the host's online-PIN demand and the bypass permission vary
     * between tests. All other transaction data is null.
     */
    private static CommonTransactionData transaction(String cvmLimit, boolean requiredOnlinePin, boolean pinByPass) {
        ParserResultData parser = new ParserResultData();
        parser.setContactlessLimit(new ContactlessLimit("100000", cvmLimit, "0"));
        parser.setRequiredOnlinePin(requiredOnlinePin);
        parser.setPinByPass(pinByPass);
        return new CommonTransactionData.Builder(null, null, null, null).setParserResultData(parser).build();
    }

    /**
     * Properties set in this test accumulate. Each step changes one setting and keeps the earlier
     * ones, for example the type "mag" is still set when the service code 101 is added.
     */
    @Test
    public void cardReadEndsByTheReaderTheCardIsOn() throws Exception {
        // No card: a general read error with the kernel's timeout code.
        System.setProperty("vanstone.card.type", "none");
        ReadCardError none = (ReadCardError) read(100);
        assertEquals(ReadCardErrorMode.GeneralError, none.getErrorMode());
        assertEquals("-6", none.getCode());
        assertEquals(ErrorType.READ_CARD.getCode(), none.getErrorType());

        // A chip card (service code 2xx) swiped on the stripe is asked for on the chip.
        System.setProperty("vanstone.card.type", "mag");
        assertEquals("use chip", read(100));

        // A stripe-only card is read from its tracks.
        System.setProperty("vanstone.card.servicecode", "101");
        ReadCardResultData stripe = (ReadCardResultData) read(100);
        assertEquals(CardInteractionType.MAGNETIC_STRIPE, stripe.getCardInteractionType());
        assertEquals("5500000000000004", stripe.getClearPan());

        // A chip card whose applications the terminal does not know: no application (-4).
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.aid", "A0000000031010");
        // The presented AID is not among those loaded in setUp, so no application matches.
        assertEquals("-4", ((CommandError) read(100)).getCode());
    }

    /**
     * With a CVM limit of 1000, an amount of 500 stays under it and 1500 goes over it.
     */
    @Test
    public void pinIsAskedByCvmLimitHostAndBypassRules() throws Exception {
        System.setProperty("vanstone.card.type", "contactless");
        // Under the CVM-required limit a contactless card needs no PIN.
        read(500);
        PaymentCommandResultData low = (PaymentCommandResultData) pay(transaction("1000", false, false));
        assertNull(low.getPinBlock());
        assertEquals(ContactlessCvm.NoCvm, low.getContactlessCvm());

        // Above it the cardholder enters the PIN.
        read(1500);
        PaymentCommandResultData high = (PaymentCommandResultData) pay(transaction("1000", false, false));
        // A PIN block of 16 hex digits, which is 8 bytes.
        assertEquals(16, high.getPinBlock().length());
        assertEquals(ContactlessCvm.OnlinePin, high.getContactlessCvm());

        // The host may force the PIN; a bypass (Enter without PIN) passes only where the host allows it.
        System.setProperty("vanstone.pin", "bypass");
        read(500);
        assertEquals("-4505", ((CommandError) pay(transaction("1000", true, false))).getCode());
        read(500);
        assertNull(((PaymentCommandResultData) pay(transaction("1000", true, true))).getPinBlock());

        // The cardholder cancelling the PIN entry ends the payment with the PED's code.
        System.setProperty("vanstone.pin", "cancel");
        read(1500);
        CommandError cancelled = (CommandError) pay(transaction("1000", false, false));
        assertEquals("-4506", cancelled.getCode());
        assertEquals(ErrorType.PAYMENT.getCode(), cancelled.getErrorType());
    }

    /**
     * The chip payments pass a null CVM limit. The completion outcome depends on the host
     * response, the response code and the issuer authentication data passed to complete.
     */
    @Test
    public void completionFollowsTheHostAndTheCardAndDeviceErrorsKeepTheirCodes() throws Exception {
        System.setProperty("vanstone.card.type", "chip");
        // Host approves, card accepts: approved, nothing more to do.
        read(100);
        pay(transaction(null, false, false));
        CompleteTransactionCommandResultData approved = complete(HostResponse.ONLINE_APPROVE, "00", null);
        assertEquals(CompleteType.APPROVED, approved.getCompleteType());
        assertEquals(CompleteAction.NO_REQUIRES, approved.getCompleteAction());

        // Host approves but the issuer authentication data does not match the card: the card
        // declines and the host's approval must be reversed.
        read(100);
        pay(transaction(null, false, false));
        // Eight bytes of issuer authentication data that the card does not accept.
        CompleteTransactionCommandResultData reversed = complete(HostResponse.ONLINE_APPROVE, "00", "1122334455667788");
        assertEquals(CompleteType.DECLINED, reversed.getCompleteType());
        assertEquals(CompleteAction.REVERSAL, reversed.getCompleteAction());

        // Host declines: declined, no reversal.
        read(100);
        pay(transaction(null, false, false));
        CompleteTransactionCommandResultData denied = complete(HostResponse.ONLINE_DENIAL, "05", null);
        assertEquals(CompleteType.DECLINED, denied.getCompleteType());
        assertEquals(CompleteAction.NO_REQUIRES, denied.getCompleteAction());

        // A session key whose check value differs is refused (KCV check failed).
        Future<CommandError> kcv = new Future<>();
        // Same key as in setUp, but with a check value that does not match it.
        controller.writeSessionKey(new SessionKeyDto(new KeyData(hex(des(TMK, TPK)), "000000"), SessionKeyType.PK),
                new LoadKeysCallbackHandler() {
                    public void onKeysLoaded() { kcv.fail("loaded"); }
                    public void onError(CommandError e) { kcv.complete(e); }
                });
        assertEquals("-4525", kcv.await().getCode());
        // await can be called again: a completed CompletableFuture keeps giving the same error.
        assertEquals(ErrorType.LOAD_DES_DATA_KEY.getCode(), kcv.await().getErrorType());

        // A CA key with a wrong check sum is refused by the kernel.
        Future<CommandError> capk = new Future<>();
        controller.addPublicKey(new PublicKey("A000000004", "05", "C1A2B3C4D5E6F708", "03", "00112233445566778899AABBCCDDEEFF00112233"),
                new LoadPublicKeyCallbackHandler() {
                    public void onPublicKeyLoaded() { capk.fail("loaded"); }
                    public void onError(CommandError e) { capk.complete(e); }
                });
        assertEquals("-13", capk.await().getCode());
        assertEquals(ErrorType.LOAD_PUBLIC_KEY.getCode(), capk.await().getErrorType());
        assertFalse(capk.await().getDescription().isEmpty());
    }

    /**
     * Uses its own controller built with the PIN pad option, because setUp's controller was
     * initialised without it.
     */
    @Test
    public void masterKeyWrittenToThePinPadIsCheckedAgainstItsCheckValue() throws Exception {
        // The external PIN pad gives no check value back: a wrong one is still refused.
        System.setProperty("vanstone.pinpad.connected", "true");
        AisinoController pinpad = new AisinoController();
        pinpad.init(null, RuntimeEnvironment.getApplication(), new Configuration.Builder().pinpad(true).build());
        assertEquals("-4525", writeMasterKey(pinpad, "000000"));
        // The check value used is the first 3 bytes, written as 6 hex digits, of a zero block
        // encrypted under TMK, so a matching value loads.
        assertEquals("loaded", writeMasterKey(pinpad, hex(des(TMK, "0000000000000000")).substring(0, 6))); // 08D7B4
    }

    /** "loaded", or the error's code. */
    private static String writeMasterKey(AisinoController c, String kcv) throws Exception {
        Future<String> outcome = new Future<>();
        c.writeMasterKey(new MasterKeyDto(new KeyData(TMK, kcv), MasterKeyType.PK), new LoadKeysCallbackHandler() {
            public void onKeysLoaded() { outcome.complete("loaded"); }
            public void onError(CommandError e) { outcome.complete(e.getCode()); }
        });
        return outcome.await();
    }

    /**
     * This property is not in PROPERTIES. It is cleared by the last line of this test.
     */
    @Test
    public void scannerDecodesTheCodeInFrontOfTheCamera() throws Exception {
        // Nothing in front of the camera: the capture times out.
        System.setProperty("vanstone.scanner.image", "");
        assertEquals("-6", ((CommandError) scan()).getCode());

        // A QR code picture is decoded to its text.
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("t=20240101T1200&s=150.00&fn=1", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Each module of the matrix becomes a black pixel, and each empty one a white
                // pixel.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.File file = java.io.File.createTempFile("scan", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", file);
        System.setProperty("vanstone.scanner.image", file.getPath());
        assertEquals("t=20240101T1200&s=150.00&fn=1", scan());

        // A picture without a code is a scan error.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 50, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        assertEquals(ErrorType.SCAN_BAR_CODE.getCode(), ((CommandError) scan()).getErrorType());
        System.clearProperty("vanstone.scanner.image");
    }

    /**
     * Completes with the decoded text on success or with the CommandError, so the caller tells
     * them apart by type.
     */
    private Object scan() throws Exception {
        Future<Object> outcome = new Future<>();
        controller.scanBarcode(new ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler() {
            public void onCompleteBarcodeScanning(ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData r) {
                outcome.complete(r.getBarCodeResult());
            }
            public void onError(CommandError e) { outcome.complete(e); }
        }, new ru.fenvavo.aisino_common.data.ScanBarcodeData.Builder().build());
        return outcome.await();
    }

    private static byte[] des(String key, String data) throws Exception {
        // Expands the 16-byte key to 24 bytes as K1 K2 K1, which is the double-length form that
        // DESede accepts. With NoPadding, the data must be a whole number of 8-byte blocks;
        // otherwise doFinal throws.
        byte[] k = Arrays.copyOf(hexb(key), 24);
        System.arraycopy(k, 0, k, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return c.doFinal(hexb(data));
    }

    private static byte[] hexb(String s) {
        byte[] out = new byte[s.length() / 2];
        // Each pair of hex digits becomes one byte. A trailing odd digit is dropped, and a non-hex
        // pair throws NumberFormatException.
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // Masking gives a value from 0 to 255, so each byte prints as exactly two upper-case
        // digits. For example, byte -1 prints as FF.
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }
}
