package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;

/**
 * Called with the result of the first activation step (code sent).
 */
public interface ActivationFirstStepHandler extends RepeatHandler<ActivationFirstStepResult> {
}
