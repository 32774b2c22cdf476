package ru.fenvavo.mpos.service.handling;

/**
 * A handler that can take the work-flow parameters asked for during registration
 * (SendLoginAndPasswordHandler) or payment (PaymentHandler).
 */
public interface GetWorkFlowParametersHandler {
}
