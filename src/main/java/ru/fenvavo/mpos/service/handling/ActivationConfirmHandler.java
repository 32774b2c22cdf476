package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

/**
 * Called with the result of the activation confirmation (third step).
 */
public interface ActivationConfirmHandler extends RepeatHandler<ActivationSecondStepResult> {
}
