/*
 * Maps a transaction type to its strategy for Alipay payments. After TransactionData is marked as
 * ALIPAY, PAYMENT and REFUND get dedicated Alipay strategies. CANCEL is assembled from a full
 * reversal request step and a reversal confirmation step built on the same DTO and data. Any other
 * type is rejected with IllegalArgumentException.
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
import ru.fenvavo.mpos.service.transactions.execution.strategy.alipay.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.alipay.AlipayRefundTransactionExecutionStrategy;

public class AlipayTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    protected AlipayTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                            TransactionData transactionData,
                                                            DynamicDataHolder dynamicDataHolder,
                                                            LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        TransactionExecutionStrategy executionStrategy;
        // Runs before the switch, so the data is marked ALIPAY even when the type is unsupported
        // and an exception follows.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.ALIPAY);

        switch (transactionType) {
            case PAYMENT:
                executionStrategy = new AlipayPaymentTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
                break;
            case REFUND:
                executionStrategy = new AlipayRefundTransactionExecutionStrategy(dynamicDataHolder,
                        transactionDto, transactionData, locationListener);
                break;
            case CANCEL:
                // The online step is created with RevertMode.FULL. Both it and the confirm step
                // receive the same TransactionDto and TransactionData instances, and both are
                // passed on with the dynamic data holder and location listener.
                executionStrategy = new ReversalTransactionExecutionStrategy(
                        dynamicDataHolder, locationListener, new ReversalRequestExecutionStrategy(RevertMode.FULL,
                        transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
                break;
            default:
                // Other types, such as EXPENSE or RECONCILIATION, end here. The message mentions
                // the absence of a card reader because getFactory chooses this factory only when
                // the DTO has none.
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");
        }
        return executionStrategy;
    }
}
