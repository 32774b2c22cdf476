/*
 * Turns the JSON text given at construction into an ExtAppCancelRequest. The factory picks this
 * strategy for CANCEL.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCancelRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCancelRequestDataStrategy extends CreateRequestDataStrategy{

    public CreateCancelRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses the stored jsonData through the manager's deserializer, so the manager must already
     * be initialised. Parse failures surface as DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        return jsonManager.getDeserializer().deserialize(ExtAppCancelRequest.class, jsonData);
    }
}
