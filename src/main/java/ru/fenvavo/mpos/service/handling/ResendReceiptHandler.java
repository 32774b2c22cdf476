package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;

/**
 * Called with the result of resending a receipt.
 */
public interface ResendReceiptHandler extends RepeatHandler<ResendReceiptResult> {
}
