/*
 * Turns stored JSON into an ExtAppReconciliationHostListRequest for CLOSE_DAY. This is the same
 * request type that the GET_RECONCILIATION_LIST strategy produces.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationHostListRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCloseDayStrategy extends CreateRequestDataStrategy {
    public CreateCloseDayStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which must already be initialised. Parse
     * errors propagate as DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {

        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationHostListRequest.class, jsonData);

    }
}
