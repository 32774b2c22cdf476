/*
 * Turns stored JSON text into an ExtAppCardRefundRequest. The factory uses this one strategy for
 * both CARD_REFUND and CARD_EXPENSE_REFUND.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCardRefundRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCardRefundRequestDataStrategy extends CreateRequestDataStrategy {

    public CreateCardRefundRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Bad input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        return jsonManager.getDeserializer().deserialize(ExtAppCardRefundRequest.class, jsonData);
    }
}
