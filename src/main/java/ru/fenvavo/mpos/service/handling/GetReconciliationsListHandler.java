package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;

/**
 * Called for request for list of reconciliations
 */
public interface GetReconciliationsListHandler extends RepeatHandler<GetReconciliationsListResult> {
}
