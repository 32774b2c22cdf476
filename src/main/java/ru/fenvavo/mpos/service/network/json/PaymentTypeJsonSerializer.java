/*
 * Gson serializer that writes TransactionMoneyType as the JSON strings "true" for CASH and "false"
 * for CARD. CustomMatcherJson.matchSerializer hands out new instances of it.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class PaymentTypeJsonSerializer implements JsonSerializer<TransactionMoneyType>{

    @Override
    public JsonElement serialize(TransactionMoneyType src, Type typeOfSrc, JsonSerializationContext context) {
        // Unlike the other serializers here, src must not be null, since a switch on null throws
        // NullPointerException.
        switch (src) {
            case CASH:
                return context.serialize("true");
            case CARD:
                return context.serialize("false");
        }
        // Any constant other than CASH or CARD is written as JSON null.
        return JsonNull.INSTANCE;
    }
}
