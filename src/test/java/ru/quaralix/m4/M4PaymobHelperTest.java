package ru.quaralix.m4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.service.handling.result.GetOrderResultExternal;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.network.order.ProductOrderModel;
import ru.fenvavo.processing.stub.ProcessingServer;
import ru.quaralix.start.ShadowM4PaymobHelperJavaNatives;

/**
 * M4PaymobHelper's jobs as the Qt core drives them: the static entry points, the mpos library, the
 * A90 reader stand-in and the processing-server stand-in; each job is judged by the native
 * callbacks it makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowM4PaymobHelperJavaNatives.class)
public class M4PaymobHelperTest {

    private static final String CHECK = "{\"positions\":[{\"name\":\"Coffee\",\"price\":\"100.00\","
            + "\"count\":1,\"fiscal\":1,\"predmetRascheta\":1},{\"name\":\"Bun\",\"price\":\"50.00\","
            + "\"count\":1,\"fiscal\":2,\"predmetRascheta\":1}]}";

    /** One server and one helper for the whole class: the helper keeps its first URL. */
    private static ProcessingServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new ProcessingServer().start(0);
        }
        // the device is an Aisino A90 (its reader is chosen by the model name)
        ShadowBuild.setModel("A90");
        // the card on the A90 reader stand-in and its PIN
        System.setProperty("vanstone.card.type", "chip");
        System.setProperty("vanstone.card.pan", "4111111111111111");
        System.setProperty("vanstone.card.expiry", "3012");
        System.setProperty("vanstone.pin", "1234");
        M4PaymobHelper.initHelper(RuntimeEnvironment.getApplication(), server.url());
        ShadowM4PaymobHelperJavaNatives.clear();
    }

    /** Waits (running the main looper) for the first native callback whose text starts so. */
    private static String await(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : ShadowM4PaymobHelperJavaNatives.calls()) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
            Thread.sleep(20);
        }
        fail("no " + prefix + " among " + ShadowM4PaymobHelperJavaNatives.calls());
        return null;
    }

    /** Logs in; a session already open answers ALREADY_AUTHORIZED, passed on with no text. */
    private static void login() throws InterruptedException {
        // as the core does at start: the connection check first (it gives the device its id)
        M4PaymobHelper.m4CheckConnection();
        await("sendM4CheckConnectionResult(");
        M4PaymobHelper.m4Auth("demo", "demo");
        String result = await("sendM4AuthResult(");
        assertTrue(result, result.equals("sendM4AuthResult()") || result.equals("sendM4AuthResult(null)"));
        ShadowM4PaymobHelperJavaNatives.clear();
    }

    /** A paid and completed card payment; returns its transaction data. */
    private static JsonObject pay(long amount) throws InterruptedException {
        M4PaymobHelper.m4CardPay(String.valueOf(amount), CHECK);
        String data = await("sendM4PayTransactionData(");
        M4PaymobHelper.m4CompleteTransaction();
        assertEquals("sendM4PayFinish()", await("sendM4PayFinish("));
        ShadowM4PaymobHelperJavaNatives.clear();
        return json(data);
    }

    /** The JSON argument of a recorded callback. */
    private static JsonObject json(String call) {
        return JsonParser.parseString(call.substring(call.indexOf('(') + 1, call.length() - 1)).getAsJsonObject();
    }

    @Test
    public void checkConnection() throws Exception {
        M4PaymobHelper.m4CheckConnection();
        assertEquals("sendM4CheckConnectionResult(true)", await("sendM4CheckConnectionResult("));
    }

    @Test
    public void authRefusesWrongPasswordAndAcceptsRightOne() throws Exception {
        M4PaymobHelper.m4Auth("demo", "wrong");
        String refused = await("sendM4AuthResult(");
        assertTrue(refused, refused.length() > "sendM4AuthResult()".length());
        ShadowM4PaymobHelperJavaNatives.clear();
        login();
    }

    @Test
    public void cardPaymentReportsDataAndFinish() throws Exception {
        login();
        JsonObject data = pay(15000);
        assertEquals("PAYMENT", data.get("transactionType").getAsString());
        assertEquals(15000, data.get("transactionAmount").getAsLong());
        assertEquals("00", data.get("hostResultCode").getAsString());
        assertTrue(data.toString(), data.get("rrn").getAsString().matches("\\d{12}"));
        // the card as the reader gave it: masked PAN, expiry YYMM 3012 shown as MM/YY
        assertEquals("411111******1111", data.get("cardNumber").getAsString());
        assertEquals("12/30", data.get("cardExpiryDate").getAsString());
    }

    @Test
    public void readPanReportsCardData() throws Exception {
        login();
        M4PaymobHelper.m4ReadPan();
        String card = await("sendM4CardData(");
        M4PaymobHelper.m4CompletePanTransaction();
        // the clear PAN and the expiry (YYMM) of the card presented
        assertEquals("sendM4CardData({\"cardExpiryDate\":\"3012\",\"pan\":\"4111111111111111\"})", card);
    }

    @Test
    public void refundByAmountAndByRrn() throws Exception {
        login();
        M4PaymobHelper.m4CardCancelPay("5000", "", false);
        await("sendM4PayCancelFinish(");
        assertTrue(ShadowM4PaymobHelperJavaNatives.calls().toString(),
                await("sendM4PayCancelTransactionData(").contains("5000"));
        ShadowM4PaymobHelperJavaNatives.clear();

        JsonObject payment = pay(2000);
        String rrn = findString(payment, "rrn");
        M4PaymobHelper.m4CardCancelPay("2000", rrn, true);
        await("sendM4PayCancelFinish(");
        ShadowM4PaymobHelperJavaNatives.clear();

        M4PaymobHelper.m4CardCancelPay("2000", "999999999999", true);
        assertEquals("sendM4PayCancelError(Не найдено транзакции для отмены платежа)",
                await("sendM4PayCancelError("));
    }

    @Test
    public void unreadableCheckStopsThePayment() throws Exception {
        login();
        // the second position's price is not a number: an error and no payment with part of the goods
        M4PaymobHelper.m4CardPay("15000", CHECK.replace("\"50.00\"", "\"abc\""));
        assertTrue(await("sendM4PayError(").endsWith(", 1001)"));
        assertTrue(ShadowM4PaymobHelperJavaNatives.calls().toString(),
                ShadowM4PaymobHelperJavaNatives.calls().stream().noneMatch(c -> c.startsWith("sendM4PayTransactionData(")));
    }

    @Test
    public void checkPricesReachTheOrderInKopecks() throws Exception {
        login();
        // prices in roubles that binary floating point holds just below their value; the second
        // position has no tax rate and no accounting subject
        M4PaymobHelper.m4CardPay("144", "{\"positions\":[{\"name\":\"Tea\",\"price\":\"1.15\",\"count\":1,"
                + "\"fiscal\":1,\"predmetRascheta\":1},{\"name\":\"Sugar\",\"price\":\"0.29\",\"count\":1}]}");
        JsonObject payment = json(await("sendM4PayTransactionData("));
        M4PaymobHelper.m4CompleteTransaction();
        await("sendM4PayFinish(");
        // the order the payment sent, as the server keeps it
        Result[] order = new Result[1];
        M4BankMposClient.getInstance(null).getTransactionManager().getOrder(
                payment.get("operationalDayNumber").getAsInt(), payment.get("transactionNumber").getAsInt(),
                DeviceIdHolder.getInstance().getDeviceId(), new GetOrderCallbackHandler<Result>() {
                    @Override public void onCompleted(Result result) { order[0] = result; }
                    @Override public void onWrongApiCalled() { fail("onWrongApiCalled"); }
                    @Override public void notAuthorized() { fail("notAuthorized"); }
                    @Override public void onRepeat(int iteration) { }
                });
        long end = System.currentTimeMillis() + 20000;
        while (order[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ProductOrderModel> products = ((GetOrderResultExternal) order[0]).getGetOrderModel().getProducts();
        assertEquals(2, products.size());
        assertEquals(115L, products.get(0).getPrice());
        assertEquals(29L, products.get(1).getPrice());
    }

    @Test
    public void revertOfCurrentPayment() throws Exception {
        login();
        M4PaymobHelper.m4CardPay("3000", CHECK);
        await("sendM4PayTransactionData(");
        ShadowM4PaymobHelperJavaNatives.clear();
        M4PaymobHelper.m4CardRevert();
        await("sendM4RevertFinish(");
        // the payment in progress is cancelled for its whole amount
        JsonObject reverted = json(await("sendM4RevertTransactionData("));
        assertEquals("CANCEL", reverted.get("transactionType").getAsString());
        assertEquals(3000, reverted.get("transactionAmount").getAsLong());
        assertEquals("411111******1111", reverted.get("cardNumber").getAsString());
    }

    @Test
    public void closeDayReportsTotals() throws Exception {
        login();
        // the day left by the other jobs is closed first; a new login opens the next day
        M4PaymobHelper.m4DoCloseDay();
        await("sendM4CloseDayFinish(");
        ShadowM4PaymobHelperJavaNatives.clear();
        login();
        pay(1000);
        pay(2500);
        M4PaymobHelper.m4DoCloseDay();
        // the number of the day's card operations, then their sum
        assertEquals("sendM4CloseDayFinish(2, 3500)", await("sendM4CloseDayFinish("));
        // with no new login the app keeps the closed day's number: a payment and a reverted one go to the open day
        pay(1000);
        M4PaymobHelper.m4CardPay("3000", CHECK);
        await("sendM4PayTransactionData(");
        M4PaymobHelper.m4CardRevert();
        await("sendM4RevertFinish(");
        ShadowM4PaymobHelperJavaNatives.clear();
        M4PaymobHelper.m4DoCloseDay();
        // the payment, the reverted payment and its reversal
        assertEquals("sendM4CloseDayFinish(3, 7000)", await("sendM4CloseDayFinish("));
    }

    @Test
    public void loadKeys() throws Exception {
        login();
        M4PaymobHelper.m4DoLoadKeys(true, true, true);
        await("sendM4LoadKeysMessage(Ключи загружены)");
        List<String> calls = ShadowM4PaymobHelperJavaNatives.calls();
        assertTrue(calls.toString(), calls.contains("sendM4LoadKeysMessage(Загружен ключ Tpk)"));
        assertTrue(calls.toString(), calls.contains("sendM4LoadKeysMessage(Загружен ключ Tak)"));
    }

    @Test
    public void readCardUidAndTimeOut() {
        System.setProperty("vanstone.picc.uid", "04A1B2C3D4E5F6");
        System.setProperty("vanstone.picc.type", "A");
        byte[] data = M4PaymobHelper.readCardUid(2000);
        assertEquals(7, data[0]);
        assertArrayEquals(new byte[]{4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6},
                java.util.Arrays.copyOfRange(data, 1, 8));

        System.setProperty("vanstone.picc.uid", "");
        long start = System.currentTimeMillis();
        data = M4PaymobHelper.readCardUid(300);
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertEquals(0, data[0]);
    }

    @Test
    public void clearDropsThePaymentInProgress() throws Exception {
        login();
        // a payment approved by the host and waiting for its completion is dropped by the clear
        M4PaymobHelper.m4CardPay("4000", CHECK);
        await("sendM4PayTransactionData(");
        M4PaymobHelper.m4ClearCoreAndCash();
        ShadowM4PaymobHelperJavaNatives.clear();
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[]", ShadowM4PaymobHelperJavaNatives.calls().toString());
        // the next job starts from a clean state
        login();
        pay(1500);
    }

    private static String findString(JsonObject object, String key) {
        for (String name : object.keySet()) {
            if (name.equalsIgnoreCase(key) && object.get(name).isJsonPrimitive()) {
                return object.get(name).getAsString();
            }
            if (object.get(name).isJsonObject()) {
                String found = findString(object.get(name).getAsJsonObject(), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
