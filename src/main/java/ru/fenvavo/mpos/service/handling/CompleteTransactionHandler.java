package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.VoidResult;

/**
 * Called when the current transaction is completed.
 */
public interface CompleteTransactionHandler extends Handler<VoidResult> {
}
