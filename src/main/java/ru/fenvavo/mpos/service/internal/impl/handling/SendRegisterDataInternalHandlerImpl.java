/*
 * Applies a successful register-data response to the session state and then notifies the caller's
 * SendLoginAndPasswordHandler. On success it marks the user authorized, stores the session and
 * login, sets counters, workflows, access rights, readers and currency, and finally reports a
 * result with empty workflow data. On failure nothing is stored and the handler gets a result with
 * null workflow data.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.authorization.util.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;

public class SendRegisterDataInternalHandlerImpl
        extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SendRegisterDataInternalHandler {

    private final AuthorizationService authorizationService;
    private final WorkFlowService workFlowService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Stored in the session holder next to the new session token on success.
     */
    private final String login;

    public SendRegisterDataInternalHandlerImpl(AuthorizationService authorizationService,
                                               WorkFlowService workFlowService,
                                               SendLoginAndPasswordHandler handler,
                                               DynamicDataHolder dynamicDataHolder,
                                               String login) {
        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    @Override
    public void onResult(SendRegisterDataOutputData sendRegisterDataOutputData) {
        // Both branches call the handler, but only the SUCCESSFUL branch reads the response or
        // changes stored state.
        if (sendRegisterDataOutputData.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(true);

            String session = sendRegisterDataOutputData.getResponse().getSession();

            // Session and login are written straight into the session holder.
            dynamicDataHolder.getSessionDataHolder().setSession(session);
            dynamicDataHolder.getSessionDataHolder().setLogin(login);
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(sendRegisterDataOutputData.getResponse().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(sendRegisterDataOutputData.getResponse().getTransactionNumber());
            // The last successful transaction number starts equal to the current transaction
            // number, since both come from the same response value.
            dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(sendRegisterDataOutputData.getResponse().getTransactionNumber());

            // Without a workflow section the stored payment and register workflow lists keep their
            // previous contents.
            if (sendRegisterDataOutputData.getResponse().getWorkFlow() != null) {
                WorkFlowListConverter workFlowConverter = new WorkFlowListConverter();

                dynamicDataHolder.getWorkFlowDataHolder()
                        .setPaymentWorkFlowList(
                                workFlowConverter.convert(
                                        sendRegisterDataOutputData.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder()
                        .setRegisterWorkFlowList(
                                workFlowConverter.convert(
                                        sendRegisterDataOutputData.getResponse().getWorkFlow().getRegisterWorkflow()));
            }

            dynamicDataHolder.getAccessToOperationsDataHolder()
                    .setAccessToOperationsData(
                            new AccessConverter().convert(
                                    sendRegisterDataOutputData.getResponse().getAccess()));
            // Readers and currency are stored unconditionally, replacing earlier values with
            // whatever the response holds.
            dynamicDataHolder.getCardReadersDataHolder()
                    .setReadersData(
                            sendRegisterDataOutputData.getResponse().getReaders()
                    );
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(
                    sendRegisterDataOutputData.getResponse().getCurrency());
            // The handler is notified after access, readers and currency are stored, so a listener
            // that reads those holders already sees the new values.
            handler.handle(
                    new SendLoginAndPasswordResult(
                            sendRegisterDataOutputData.getResultType(),
                            sendRegisterDataOutputData.getResultCode(),
                            sendRegisterDataOutputData.getDescription(),
                            new WorkFlowData(false, WorkFlowType.NONE, null, null)));
        } else {
            // A failed result is reported with null workflow data, so handlers must check the
            // result type before reading it.
            handler.handle(
                    new SendLoginAndPasswordResult(
                            sendRegisterDataOutputData.getResultType(),
                            sendRegisterDataOutputData.getResultCode(),
                            sendRegisterDataOutputData.getDescription(),
                            null));
        }
    }

}
