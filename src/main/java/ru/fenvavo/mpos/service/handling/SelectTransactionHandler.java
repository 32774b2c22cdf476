package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

/**
 * Called with the transaction chosen.
 */
public interface SelectTransactionHandler extends Handler<SelectTransactionResult> {
}
