/*
 * Holds the result of sending an e-commerce email.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailResponse;

public class SendEcomEmailOutputData
        extends BaseOutputData<SendEcomEmailResponse> {

    public SendEcomEmailOutputData(
            ResultType resultType,
            String resultCode,
            String description,
            SendEcomEmailResponse response
    ) {
        // The result code, which arrives before the description, is moved to the last position
        // that the base constructor expects.
        super(resultType, description, response, resultCode);
    }

}
