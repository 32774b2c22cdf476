/*
 * Turns stored JSON text into an ExtAppCashRefundRequest. The factory uses it for both CASH_REFUND
 * and CASH_EXPENSE_REFUND.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCashRefundRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;

public class CreateCashRefundRequestDataStrategy extends CreateRequestDataStrategy{

    public CreateCashRefundRequestDataStrategy(String jsonData, JsonManager jsonManager) {
        super(jsonData, jsonManager);
    }

    /**
     * Parses jsonData through the manager's deserializer, which exists only after
     * JsonManager.init. Bad input throws DeserializationException.
     */
    @Override
    public ExtAppBaseRequest fillingData() throws DeserializationException {
        return jsonManager.getDeserializer().deserialize(ExtAppCashRefundRequest.class, jsonData);
    }
}
