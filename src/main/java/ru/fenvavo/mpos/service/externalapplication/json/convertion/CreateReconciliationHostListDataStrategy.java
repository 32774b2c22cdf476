/*
 * Turns stored JSON text into an ExtAppReconciliationHostListRequest for GET_RECONCILIATION_LIST.
 * The CLOSE_DAY strategy produces the same request type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationHostListRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateReconciliationHostListDataStrategy extends CreateRequestDataStrategy {
    public CreateReconciliationHostListDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Malformed input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {

        return jsonManager.getDeserializer().deserialize(ExtAppReconciliationHostListRequest.class, jsonData);

    }
}
