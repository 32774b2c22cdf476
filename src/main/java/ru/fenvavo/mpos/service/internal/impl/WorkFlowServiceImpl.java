/*
 * Forwards workflow requests to WorkFlowModule after filling the caller's DTO with session and
 * counter data from a DynamicDataHolder. Each request also wraps the caller's handler in an
 * internal handler, which the module calls back. getStepParams and setStepParams read the holder
 * given to the constructor, while sendWorkFlowParameters reads the holder passed to it as an
 * argument. getWorkFlowParameters picks its internal handler by workflow type, so the handler
 * passed in must match that type. The DTOs are changed in place before they are handed on, so the
 * caller's object keeps these values after the call.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.GetWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.GetStepParamsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetWorkFlowParametersInPaymentInternalHandler;
import ru.fenvavo.mpos.service.internal.impl.handling.GetWorkFlowParametersInRegistrationInternalHandler;
import ru.fenvavo.mpos.service.internal.impl.handling.SendWorkFlowParametersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SetStepParamsInternalHandlerImpl;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.WorkFlowModule;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Класс для работы с рабочими процессами.
 */
public class WorkFlowServiceImpl
    implements WorkFlowService {

    /**
     * Receives every request, together with an internal handler that wraps the caller's handler.
     */
    private final WorkFlowModule workFlowModule;
    /**
     * Source of the session, login and counters for getStepParams and setStepParams.
     */
    private final DynamicDataHolder dynamicDataHolder;

    public WorkFlowServiceImpl(final WorkFlowModule workFlowModule,
                               final DynamicDataHolder dynamicDataHolder) {
        this.workFlowModule = workFlowModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Получение данных шага оплаты.
     *
     * @param inputData - данные шага оплаты
     * @param handler   - обработчик шага оплаты
     */
    @Override
    public void getStepParams(GetStepParamsDto inputData, GetStepParamsHandler handler) {
        // Session and login come from the current session holder and overwrite any values the
        // caller set on these fields.
        inputData.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        inputData.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        workFlowModule.getStepParams(inputData, new GetStepParamsInternalHandlerImpl(handler));
    }

    /**
     * Передача данных шага оплаты.
     *
     * @param inputData - данные шага оплаты
     * @param handler   - обработчик ответа шага оплаты
     */
    @Override
    public void setStepParams(SetStepParamsDto inputData, SetStepParamsHandler handler,
                              DynamicDataHolder holder) {
        inputData.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        inputData.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        // The request carries the transaction number that follows the stored one; for example, a
        // stored counter of 41 sends 42. The stored counter itself is not changed here.
        inputData.setTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber() + 1);
        workFlowModule.setStepParams(inputData, new SetStepParamsInternalHandlerImpl(handler));
    }

    /**
     * Получение конфигурационного потока оплаты.
     *
     * @param inputData - рабочий поток
     * @param handler   - обработчик
     */
    public void getWorkFlowParameters(GetWorkFlowParametersDto inputData, GetWorkFlowParametersHandler handler) {
        GetWorkFlowParametersInternalHandler internalHandler;
        // Registration workflows need a SendLoginAndPasswordHandler, and every other workflow type
        // needs a PaymentHandler. The casts throw ClassCastException when the handler passed in is
        // of the other kind.
        if (inputData.getWorkFlowType() == WorkFlowType.REGISTER) {
            internalHandler = new GetWorkFlowParametersInRegistrationInternalHandler((SendLoginAndPasswordHandler) handler);
        } else {
            internalHandler = new GetWorkFlowParametersInPaymentInternalHandler((PaymentHandler) handler);
        }
        workFlowModule.getWorkFlowParameters(inputData, internalHandler);
    }

    /**
     * Передача конфигурационного потока оплаты.
     *
     * @param inputData -данные рабочего потока
     * @param handler   - обработчик
     */
    public void sendWorkFlowParameters(SendWorkFlowParametersDto inputData, SendWorkFlowParametersHandler handler,
                                       DynamicDataHolder dynamicDataHolder) {
        // Workflow type and step are taken from the workflow currently being processed in the
        // given holder, so that state must be set before this call.
        inputData.setWorkFlowType(dynamicDataHolder.getWorkFlowDataHolder().getCurrentlyProcessingWorkFlowType());
        inputData.setWorkflowStep(dynamicDataHolder.getWorkFlowDataHolder().getCurrentlyProcessingWorkFlowStep());
        inputData.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        // The transaction number is sent as stored, without the increment that setStepParams
        // applies.
        inputData.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        inputData.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        workFlowModule.sendWorkFlowParameters(inputData, new SendWorkFlowParametersInternalHandlerImpl(handler));
    }

}
