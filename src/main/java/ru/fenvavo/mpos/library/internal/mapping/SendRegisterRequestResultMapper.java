/*
 * Converts an internal registration-request result into SendRegisterRequestExternalResult, passing
 * result type, description, status, request code and result code across unchanged and in that
 * constructor order.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;

public class SendRegisterRequestResultMapper implements Mapper<SendRegisterRequestResult,SendRegisterRequestExternalResult>{

    @Override
    public SendRegisterRequestExternalResult transform(SendRegisterRequestResult data) {
        return new SendRegisterRequestExternalResult(data.getResultType(),
                data.getDescription(),
                data.getStatus(),
                data.getRequestCode(),
                data.getResultCode());
    }


}
