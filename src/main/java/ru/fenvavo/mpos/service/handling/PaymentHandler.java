package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

/**
 * Called with the first step of a payment (its work-flow parameters).
 */
public interface PaymentHandler extends RepeatHandler<PaymentFirstStepResult>, GetWorkFlowParametersHandler {
}
