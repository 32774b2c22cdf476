package ru.fenvavo.mpos.service.externalapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.internal.impl.ExternalApplicationServiceImpl;

/**
 * Job: data an external application hands over (operation, credentials, goods) is read, kept for
 * the operation, answered, and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalApplicationServiceTest {

    @Test
    public void externalApplicationDataIsReadKeptAndCleared() {
        DataHolder.init(RuntimeEnvironment.getApplication(), "test-device-0001", "preferences", null);
        ExternalApplicationHolder.init();
        ExternalApplicationServiceImpl service = new ExternalApplicationServiceImpl(
                new ExternalApplicationModuleImpl(RuntimeEnvironment.getApplication()));
        assertFalse(service.isCallExternalApplication());

        String request = "{\"login\":\"demo\",\"mail\":\"buyer@example.org\",\"token\":\"T-1\","
                + "\"items\":{\"item\":[{\"itemName\":\"Tea\",\"buyCount\":2,\"price\":\"10.50\"},"
                + "{\"itemName\":\"Cake\",\"buyCount\":1,\"price\":\"3,20\"}]}}";
        service.saveTransactionData(request, "CardPayment", null, "Preferences");

        assertTrue(service.isCallExternalApplication());
        assertEquals("demo", service.getLogin());
        assertEquals("T-1", service.getToken());
        assertEquals("buyer@example.org", service.getEMail());
        assertEquals(2, service.getListOfGoodsData().size());
        assertEquals(Long.valueOf(2 * 1050 + 320), service.getAmount());
        assertEquals("CardPayment", service.getOperationType().getCode());
        // the answer to the external application is written at once: no operation done yet
        JsonObject answer = JsonParser.parseString(service.getJsonResponse()).getAsJsonObject();
        assertEquals("30", answer.get("result_code").getAsString());
        assertNotNull(answer.get("application_version"));

        // unreadable data gives an answer carrying the error and no goods
        service.clearInternalData();
        service.saveTransactionData("{not json", "CardPayment", null, "Preferences");
        JsonObject error = JsonParser.parseString(service.getJsonResponse()).getAsJsonObject();
        assertEquals("", error.get("result_code").getAsString());
        assertTrue(error.get("result_str").getAsString().startsWith("Cannot read"));
        assertFalse(service.isCallExternalApplication());
    }
}
