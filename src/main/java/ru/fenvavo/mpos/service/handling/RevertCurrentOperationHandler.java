package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.RevertCurrentOperationResult;

/**
 * Called with the result of reverting the current operation.
 */
public interface RevertCurrentOperationHandler extends Handler<RevertCurrentOperationResult> {
}
