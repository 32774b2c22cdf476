/*
 * Builds the handler-level login result from the authorization output by copying its result type,
 * code and description unchanged.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;

public class AuthorizationOutputDataToAuthorizationResultConverter implements Converter<SendLoginAndPasswordOutputData, SendLoginAndPasswordResult> {

    @Override
    public SendLoginAndPasswordResult convert(SendLoginAndPasswordOutputData outputData) {
        // Every result gets the same fresh WorkFlowData built from false, WorkFlowType.NONE and
        // two nulls. Nothing in the output data affects it.
        WorkFlowData workFlowData = new WorkFlowData(false, WorkFlowType.NONE, null, null);
        return new SendLoginAndPasswordResult(
                outputData.getResultType(),
                outputData.getResultCode(),
                outputData.getDescription(),
                workFlowData
        );
    }
}
