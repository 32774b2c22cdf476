package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;

/**
 * Called in case of reading result of last action
 */
public interface SetStepParamsHandler extends RepeatHandler<SetStepParamsResult> {
}
