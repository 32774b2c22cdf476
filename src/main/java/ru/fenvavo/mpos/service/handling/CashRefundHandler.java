package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Called with the first step of a cash refund.
 */
public interface CashRefundHandler extends Handler<TransactionFirstStepResult> {
}
