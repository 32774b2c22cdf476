/*
 * Maps a transaction type to its cash execution strategy; getFactory uses this when the DTO has no
 * card reader and its interaction type is CASH. It marks TransactionData as CASH, then returns a
 * strategy directly from each case. Payment, refund, expense and expense refund get dedicated cash
 * strategies. CANCEL gets the same reversal composition the Alipay factory uses. Any other type,
 * such as RECONCILIATION, throws IllegalArgumentException.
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
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashExpenseRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashExpenseTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashRefundTransactionExecutionStrategy;

public class CashTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    protected CashTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // Runs first, so the data is marked CASH even when the type turns out to be unsupported.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.CASH);
        switch (transactionType) {
            case CANCEL:
                // Cancellation pairs a full-mode ReversalRequestExecutionStrategy for the online
                // step with ReversalConfirmRequestExecutionStrategy for confirmation. Both are
                // built on the same DTO and TransactionData instances.
                return new ReversalTransactionExecutionStrategy(
                        dynamicDataHolder, locationListener, new ReversalRequestExecutionStrategy(RevertMode.FULL,
                        transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            case PAYMENT:
                // Cash strategies take no card reader; each gets the holder, DTO, data and
                // listener in that order.
                return new CashPaymentTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
            case REFUND:
                return new CashRefundTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
            case EXPENSE:
                return new CashExpenseTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
            case EXPENSE_REFUND:
                return new CashExpenseRefundTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
            default:
                // Every case returns, so no break is needed; reaching this default means the type
                // has no cash strategy.
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");
        }
    }
}
