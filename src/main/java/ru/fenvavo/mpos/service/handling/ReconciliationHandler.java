package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;

/**
 * Called with the result of a reconciliation.
 */
public interface ReconciliationHandler extends Handler<ReconciliationOperationResult> {
}
