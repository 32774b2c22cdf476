/*
 * Feeds ServiceDispatcher a request the way an external application would: saveTransactionData
 * takes the JSON text, the operation code, a null and a preferences name, and the dispatcher's
 * getters then show what it kept. Goods are summed into one amount in hundredths, and an answer
 * JSON for the application is prepared at once. A request or a price that cannot be read leaves an
 * error answer and nothing kept. Each test starts its own ServiceTestSupport environment and
 * tearDown stops it, so no dispatcher state passes from one test to the next.
 */
package ru.fenvavo.mpos.service.externalapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.ServiceTestSupport;

/**
 * Job: data an external application hands over (operation, credentials, goods) is read, kept for
 * the operation, answered, and cleared; through the service as the application starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalApplicationServiceTest {

    /**
     * Assigned at the start of each test, not in a setup method; holds the started service whose
     * dispatcher is exercised.
     */
    private ServiceTestSupport environment;

    @After
    public void tearDown() {
        environment.stop();
    }

    @Test
    public void externalApplicationDataIsReadKeptAndCleared() throws Exception {
        environment = ServiceTestSupport.start();
        ServiceDispatcher dispatcher = environment.dispatcher;
        // A freshly started dispatcher has no external call, so the true value checked after
        // saveTransactionData comes from that call alone.
        assertFalse(dispatcher.isCallExternalApplication());

        // The first price uses a dot as decimal separator and the second a comma; both must be
        // read.
        String request = "{\"login\":\"demo\",\"mail\":\"buyer@example.org\",\"token\":\"T-1\","
                + "\"items\":{\"item\":[{\"itemName\":\"Tea\",\"buyCount\":2,\"price\":\"10.50\"},"
                + "{\"itemName\":\"Cake\",\"buyCount\":1,\"price\":\"3,20\"}]}}";
        dispatcher.saveTransactionData(request, "CardPayment", null, "Preferences");

        assertTrue(dispatcher.isCallExternalApplication());
        assertEquals("demo", dispatcher.getExternalApiLogin());
        assertEquals("T-1", dispatcher.getToken());
        assertEquals("buyer@example.org", dispatcher.getEMail());
        assertEquals(2, dispatcher.getListOfGoodsData().size());
        // The amount is count times price in hundredths: 2 × 10.50 gives 2100 and 1 × 3,20 gives
        // 320, so 2420 in all, which shows the comma form is read like the dot form.
        assertEquals(Long.valueOf(2 * 1050 + 320), dispatcher.getAmount());
        assertEquals("CardPayment", dispatcher.getOperationType().getCode());
        // the answer to the external application is written at once: no operation done yet
        JsonObject answer = JsonParser.parseString(dispatcher.getJsonApplicationData()).getAsJsonObject();
        // The test expects "30" here because no operation has been carried out yet.
        assertEquals("30", answer.get("result_code").getAsString());
        assertNotNull(answer.get("application_version"));

        // unreadable data gives an answer carrying the error, and nothing is kept
        dispatcher.clearExternalApplicationInternalData();
        // Cleared first, so anything still kept afterwards could only come from this unreadable
        // request.
        dispatcher.saveTransactionData("{not json", "CardPayment", null, "Preferences");
        JsonObject error = JsonParser.parseString(dispatcher.getJsonApplicationData()).getAsJsonObject();
        // The error answer has an empty result code and a message that begins with "Cannot read".
        assertEquals("", error.get("result_code").getAsString());
        assertTrue(error.get("result_str").getAsString().startsWith("Cannot read"));
        assertFalse(dispatcher.isCallExternalApplication());
    }

    @Test
    public void aPriceThatCannotBeReadIsAnsweredAndClearingDropsTheLastCustomersData() throws Exception {
        environment = ServiceTestSupport.start();
        ServiceDispatcher dispatcher = environment.dispatcher;

        // a refund keeps the card number and the goods line; clearing for the next customer drops them
        dispatcher.saveTransactionData("{\"token\":\"T-1\",\"numberOp\":7,\"opday\":3,\"amount\":\"12.30\","
                + "\"cardNumber\":\"4111111111111111\"}", "CardRefund", null, "Preferences");
        assertEquals("4111111111111111", dispatcher.getCardNumber());
        // An amount given directly as 12.30 is kept as 1230.
        assertEquals(Long.valueOf(1230), dispatcher.getAmount());
        dispatcher.clearExternalApplicationInternalData();
        assertNull(dispatcher.getCardNumber());
        // After clearing, the goods list is null rather than empty.
        assertNull(dispatcher.getListOfGoodsData());

        // an item whose price cannot be read is not sold for nothing: the answer carries the error
        dispatcher.saveTransactionData("{\"token\":\"T-2\",\"items\":{\"item\":[{\"itemName\":\"Tea\","
                + "\"buyCount\":1,\"price\":\"ten\"}]}}", "CardPayment", null, "Preferences");
        JsonObject error = JsonParser.parseString(dispatcher.getJsonApplicationData()).getAsJsonObject();
        assertEquals("", error.get("result_code").getAsString());
        // The message names the item whose price could not be read.
        assertTrue(error.get("result_str").getAsString().contains("Tea"));
        // No amount is kept, so the item is never priced at zero.
        assertNull(dispatcher.getAmount());
        assertFalse(dispatcher.isCallExternalApplication());
    }
}
