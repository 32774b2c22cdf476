/*
 * Chooses the SetTransactionAmountHandler that carries a payment forward once its amount is set,
 * based on the payment's TransactionMoneyInteractionType. Card payments get a handler built around
 * a card-reader lookup handler. Cash, Alipay and e-commerce payments get handlers that start the
 * transaction directly. The one CallbackHandler passed in is cast to the interface each branch
 * needs, so its runtime type must match the payment type.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class SetTransactionAmountHandlersFactory {

    /**
     * Returns null for any enum constant the switch does not list, because there is no default
     * branch. A null transactionType throws NullPointerException at the switch.
     */
    public static SetTransactionAmountHandler getHandler(final TransactionMoneyInteractionType transactionType,
                                                         final ServiceDispatcher dispatcher,
                                                         final ProcessDataHolder processDataHolder,
                                                         final CallbackHandler callbackHandler,
                                                         final M4BankMposClientInterface
                                                                 m4BankMposClientInterface) {
        switch (transactionType) {
            case CARD:
                // For CARD the callback must be a GetCardReaderForTransactionCallbackHandler, or
                // the cast throws ClassCastException. The reader handler is built here and handed
                // to the card amount handler together with the dispatcher.
                GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandler =
                        new GetCardReaderForTransactionHandlerImpl(
                                (GetCardReaderForTransactionCallbackHandler) callbackHandler,
                                dispatcher, processDataHolder, m4BankMposClientInterface);
                return new SetTransactionAmountInCardOperationHandlerImpl(dispatcher,
                        getCardReaderForTransactionHandler);
            case CASH:
                // The CASH, ALIPAY and ECOM branches all require a TransactionFlowCallbackHandler
                // and pass the same four arguments in the same order.
                return new SetTransactionAmountInCashOperationHandlerImpl(
                        (TransactionFlowCallbackHandler) callbackHandler, dispatcher,
                        processDataHolder, m4BankMposClientInterface);
            case ALIPAY:
                return new SetTransactionAmountInAlipayOperationHandlerImpl(
                        (TransactionFlowCallbackHandler) callbackHandler, dispatcher,
                        processDataHolder, m4BankMposClientInterface);
            case ECOM:
                return new SetTransactionAmountInEcomOperationHandlerImpl(
                        (TransactionFlowCallbackHandler) callbackHandler, dispatcher,
                        processDataHolder, m4BankMposClientInterface);
        }
        return null;
    }
}
