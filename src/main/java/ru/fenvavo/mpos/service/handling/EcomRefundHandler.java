package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Called on request for refund of Ecom transaction
 */
public interface EcomRefundHandler extends Handler<TransactionFirstStepResult> {
}
