package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;

/**
 * Called for request for details of reconciliation
 */
public interface GetReconciliationDetailsHandler extends RepeatHandler<GetReconciliationDetailsResult> {
}
