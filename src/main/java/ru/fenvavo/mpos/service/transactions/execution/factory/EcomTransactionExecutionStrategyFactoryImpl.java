/*
 * Picks the execution strategy for an ECOM transaction. It first passes the inherited transaction
 * type and the ECOM interaction type to the inherited updateTransactionData, then switches on that
 * same type. PAYMENT and REFUND map to the ECOM payment and refund strategies. CANCEL maps to a
 * reversal strategy made of a full-mode reversal request step and a confirm step. Any other type
 * throws IllegalArgumentException. Every strategy built here shares the dto, data, holder and
 * listener passed to the constructor.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomRefundTransactionExecutionStrategy;

public class EcomTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {
    /**
     * Protected, so only code in this package or a subclass can create this factory.
     */
    protected EcomTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto, TransactionData transactionData, DynamicDataHolder dynamicDataHolder, LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // Runs before the switch, so the update happens for every type, including types that then
        // throw below.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.ECOM);

        switch (transactionType) {
            case PAYMENT:
                return new EcomPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            case CANCEL:
                // The request step gets RevertMode.FULL, and the confirm step gets the same dto
                // and data objects, so both act on one shared transaction state.
                return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                        new ReversalRequestExecutionStrategy(
                                RevertMode.FULL, transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            case REFUND:
                return new EcomRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
            default:
                // The message says "without card reader" even though this factory handles only
                // ECOM.
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");

        }
    }
}
