package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Called with the first step of a reversal.
 */
public interface ReversalHandler extends Handler<TransactionFirstStepResult> {
}
