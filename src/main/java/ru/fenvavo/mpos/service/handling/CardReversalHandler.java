package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Called with the first step of a card reversal.
 */
public interface CardReversalHandler extends Handler<TransactionFirstStepResult> {
}
