/*
 * Carries the outcome of the registration request with its SendRegisterDataResponse, passing the
 * result code to BaseOutputData as the last argument.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterDataOutputData extends BaseOutputData<SendRegisterDataResponse> {
    public SendRegisterDataOutputData(final ResultType sendRegisterDataResultType, final String sendRegisterDataResultCode, final String resultDescription, final SendRegisterDataResponse sendRegisterDataResponse) {
        super(sendRegisterDataResultType, resultDescription, sendRegisterDataResponse, sendRegisterDataResultCode);
    }
}
