/*
 * Carries the result of a resend-receipt request.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptResponse;

public class ResendReceiptOutputData
        extends BaseOutputData<ResendReceiptResponse> {

    public ResendReceiptOutputData(
            ResultType resultType,
            String resultCode,
            String description,
            ResendReceiptResponse response
    ) {
        // The arguments are reordered: the constructor takes the result code before the
        // description, but the base expects description, response, then result code.
        super(resultType, description, response, resultCode);
    }

}
