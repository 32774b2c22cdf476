/*
 * Turns stored JSON text into an ExtAppReconciliationNotCloseDayRequest. The factory selects this
 * strategy for RECONCILIATION_NOT_CLOSE_DAY.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationNotCloseDayRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateReconciliationNotCloseDayRequestDataStrategy extends CreateRequestDataStrategy {
    public CreateReconciliationNotCloseDayRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Malformed input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {

        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationNotCloseDayRequest.class, jsonData);

    }
}
