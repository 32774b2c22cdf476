package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;

/**
 * Called for request for parameters for user card reading
 */
public interface GetStepParamsHandler extends RepeatHandler<GetStepParamsResult> {
}
