/*
 * Holds the result of a send-order request.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.order.SendOrderResponse;

public class SendOrderOutputData
        extends BaseOutputData<SendOrderResponse> {

    public SendOrderOutputData(
            ResultType resultType,
            String resultCode,
            String description,
            SendOrderResponse response
    ) {
        // The result code and description arrive in the opposite order from the base
        // constructor's, which takes the result code last.
        super(resultType, description, response, resultCode);
    }

}
