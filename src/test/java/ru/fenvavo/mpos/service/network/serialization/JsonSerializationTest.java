/*
 * Builds the service's JsonDeserializer and JsonSerializer directly, each with a map from class to
 * the Gson adapter that CustomMatcherJson chooses for it, and checks what those adapters change in
 * a JSON round trip. The map is made by MapUtils.createKeysMapFromArray, which pairs each listed
 * class with matcher::matchDeserializer or matcher::matchSerializer. Answers are parsed into
 * AuthorizationResponse; requests are serialized and read back as a Gson JsonObject so their keys
 * can be checked one by one. Only the classes listed in each map get an adapter here.
 */
package ru.fenvavo.mpos.service.network.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;

import java.util.Map;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.utils.MapUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.card.CardRefundRegisterRequest;

/**
 * Rules of (de)serialization with the adapters the service registers: lenient booleans, a
 * currency given as one object or a list, money type sent as the "Cash" flag, nested IgnoreRoot
 * objects flattened, and unreadable text reported as a DeserializationException.
 */
public class JsonSerializationTest {

    static class Holder {
        @IgnoreRoot
        private final TransactionRequestDataCollector transaction;
        @SerializedName("Comment")
        private final String comment = "x";

        Holder(TransactionMoneyType type) {
            // Amount 1500, the money type under test and currency "643"; every other collector
            // field is null, and a null field such as Fallback is expected to be left out of the
            // JSON.
            transaction = new TransactionRequestDataCollector(1500L, type, null, "643", null, null, null, null, null, null);
        }
    }

    @Test
    public void answersAreReadWithTheServiceAdapters() throws Exception {
        CustomMatcherJson matcher = new CustomMatcherJson();
        // Adapters only for Boolean and CurrencyList: enough for the lenient flag and the
        // one-or-many currency.
        Map<Class, com.google.gson.JsonDeserializer> deserializers = new MapUtils<Class, com.google.gson.JsonDeserializer>()
                .createKeysMapFromArray(new Class[]{Boolean.class, CurrencyList.class}, matcher::matchDeserializer);
        JsonDeserializer deserializer = new JsonDeserializer(deserializers);

        // ForceCloseOperDay arrives as the string "1" and is read as true; Currency is a single
        // object and is read as a list of one.
        AuthorizationResponse one = deserializer.deserialize(AuthorizationResponse.class,
                "{\"ResultCode\":\"00\",\"SessionTimeout\":600,\"ForceCloseOperDay\":\"1\","
                        + "\"Currency\":{\"NumberCode\":643,\"LetterCode\":\"RUB\"}}");
        assertEquals("00", one.getResultCode());
        assertEquals(Integer.valueOf(600), one.getSessionTimeout());
        assertTrue(one.getForceCloseOperationalDayFlag());
        assertEquals(1, one.getCurrency().size());
        // NumberCode 643 is a JSON number but is read back through getCurrency3DigitCode as the
        // string "643".
        assertEquals("643", one.getCurrency().get(0).getCurrency3DigitCode());

        // "0" reads as false, and an array of two currency objects gives a list of two.
        AuthorizationResponse list = deserializer.deserialize(AuthorizationResponse.class,
                "{\"ForceCloseOperDay\":\"0\",\"Currency\":[{\"NumberCode\":643},{\"NumberCode\":840}]}");
        assertFalse(list.getForceCloseOperationalDayFlag());
        assertEquals(2, list.getCurrency().size());

        try {
            // Text cut off after the first key cannot be parsed; the deserializer must report it
            // as DeserializationException rather than return a partial object.
            deserializer.deserialize(AuthorizationResponse.class, "{\"ResultCode\":");
            fail("unreadable text was accepted");
        } catch (DeserializationException expected) {
            // reported
        }
    }

    @Test
    public void requestsAreWrittenWithTheServiceAdapters() throws Exception {
        CustomMatcherJson matcher = new CustomMatcherJson();
        // Only TransactionMoneyType gets a custom serializer, which writes the money type as the
        // Cash flag.
        JsonSerializer serializer = new JsonSerializer(new MapUtils<Class, com.google.gson.JsonSerializer>()
                .createKeysMapFromArray(new Class[]{TransactionMoneyType.class}, matcher::matchSerializer));

        // CASH gives Cash "true"; the collector's amount and currency appear at the top level next
        // to Comment.
        JsonObject cash = JsonParser.parseString(serializer.serialize(new Holder(TransactionMoneyType.CASH))).getAsJsonObject();
        assertEquals("true", cash.get("Cash").getAsString());
        assertEquals(1500, cash.get("TransAmount").getAsLong());
        assertEquals("643", cash.get("Currency").getAsString());
        assertEquals("x", cash.get("Comment").getAsString());
        assertFalse(cash.has("transaction"));
        assertFalse(cash.has("Fallback"));

        // CARD gives Cash "false", so any money type other than CASH is expected to give false.
        JsonObject card = JsonParser.parseString(serializer.serialize(new Holder(TransactionMoneyType.CARD))).getAsJsonObject();
        assertEquals("false", card.get("Cash").getAsString());

        // a card refund's reader data is flattened into the request too
        JsonObject refund = JsonParser.parseString(serializer.serialize(new CardRefundRegisterRequest(new CardRefundRegisterDto.Builder()
                .cardReaderNumber("R-17").transactionCurrency(new Currency()).build()))).getAsJsonObject();
        // The whole JSON is the failure message, so a wrong key name shows at once.
        assertFalse(refund.toString(), refund.has("cardReaderRequestDataCollector"));
        assertEquals("R-17", refund.get("ReaderNumber").getAsString());
    }
}
