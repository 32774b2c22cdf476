/*
 * Turns stored JSON into an ExtAppPaymentRequest. This one type serves CARD_PAYMENT, CASH_PAYMENT,
 * CARD_EXPENSE and CASH_EXPENSE.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreatePaymentRequestDataStrategy extends CreateRequestDataStrategy{

    public CreatePaymentRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Malformed input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {

        return jsonManager.getDeserializer().deserialize(ExtAppPaymentRequest.class, jsonData);

    }
}
