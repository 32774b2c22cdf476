package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Opening the service menu of the card reader.
 */
public interface EnterServiceMenuCallbackHandler<T extends Result>
    extends GetCardReaderForTransactionCallbackHandler<T>, RepeatCallbackHandler {
}
