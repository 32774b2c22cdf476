package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Reversal found by short PAN and run on the card reader.
 */
public interface CardReversalCallbackHandler<T extends Result>
    extends SetCardShortPanCallbackHandler<T>, SelectTransactionCallbackHandler<T>,
    GetCardReaderForTransactionCallbackHandler<T>, CardTransactionFlowCallbackHandler<T> {
}
