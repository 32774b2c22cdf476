package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

/**
 * Called with the result of the second activation step (code checked).
 */
public interface ActivationSecondStepHandler extends RepeatHandler<ActivationSecondStepResult> {
}
