/*
 * Passes a workflow-parameters response into the login-and-password registration flow. The
 * response's workflow catalogs and parameters are wrapped in a WorkFlowData of type REGISTER with
 * its flag set to true. That data is sent with the result type, code and description as a
 * SendLoginAndPasswordResult.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

public class GetWorkFlowParametersInRegistrationInternalHandler extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements GetWorkFlowParametersInternalHandler {

    public GetWorkFlowParametersInRegistrationInternalHandler(SendLoginAndPasswordHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetWorkFlowParametersOutputData data) {
        // SendLoginAndPasswordResult takes the result code before the description, the reverse of
        // the order used by the other results built by the handlers shown here.
        handler.handle(
                new SendLoginAndPasswordResult(
                        data.getResultType(),
                        data.getResultCode(),
                        data.getDescription(),
                        new WorkFlowData(
                                true,
                                WorkFlowType.REGISTER,
                                data.getResponse().getWorkFlowCatalogs(),
                                data.getResponse().getParameters()
                        )
                )
        );
    }
}
