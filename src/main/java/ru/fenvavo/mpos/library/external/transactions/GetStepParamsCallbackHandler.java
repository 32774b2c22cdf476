/*
 * Authorization-requiring, repeatable callbacks whose only own event delivers the received list of
 * WorkFlowParameter values.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.result.Result;

public interface GetStepParamsCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onStepParamsReceived(List<WorkFlowParameter> workFlowParameters);

}
