package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Called on first step of refund Alipay transaction handling
 *
 */
public interface AlipayRefundHandler extends Handler<TransactionFirstStepResult> {
}
