package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;

/**
 * Called with the card reader found for a transaction.
 */
public interface GetCardReaderForTransactionHandler extends Handler<GetCardReaderForTransactionResult> {
}
