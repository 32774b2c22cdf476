/*
 * Turns stored JSON text into an ExtAppGetOperationListRequest. The factory selects this strategy
 * for GET_OPERATION_LIST.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppGetOperationListRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateGetOperationListRequestDataStrategy extends CreateRequestDataStrategy {

    public CreateGetOperationListRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Malformed input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        return jsonManager.getDeserializer().deserialize(ExtAppGetOperationListRequest.class, jsonData);
    }
}
