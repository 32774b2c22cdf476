/*
 * Contract for reacting when the card reader drops or cannot connect while a reader is being
 * obtained for a transaction, and for sending a disconnect status error for a given transaction
 * type.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public interface CardReaderDisconnectingHandler {

    void handle(GetCardReaderForTransactionResult result,
                M4BankMposClientInterface clientInterface,
                GetCardReaderForTransactionCallbackHandler callbackHandler);

    void sendDisconnectStatusError(TransactionTypeConv transactionType);

}
