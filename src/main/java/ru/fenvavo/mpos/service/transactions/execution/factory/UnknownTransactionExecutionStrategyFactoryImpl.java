/*
 * Builds reversal strategies for transactions handled by this factory, covering only CANCEL and
 * REVERSAL_OF_LAST. Each case writes the transaction type and the dto's original card number into
 * the shared transactionData before building the strategy. Both cases pair a reversal request step
 * with a confirm step, and only the RevertMode passed to the request step differs. No interaction
 * type is written. Any other type throws IllegalArgumentException.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

public class UnknownTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {
    /**
     * Protected, so creation is limited to this package or a subclass.
     */
    protected UnknownTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto, TransactionData transactionData, DynamicDataHolder dynamicDataHolder, LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // transactionType is the inherited field, not a value read from the dto here. If it is
        // null, the switch throws NullPointerException before any case runs.
        switch (transactionType) {
            case CANCEL:
                transactionData.setTransactionType(TransactionTypeConv.CANCEL);
                // The card number is copied before construction, so both reversal steps see it in
                // the shared data.
                transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
                return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                        new ReversalRequestExecutionStrategy(
                                RevertMode.REQUEST, transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            case REVERSAL_OF_LAST:
                transactionData.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
                transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
                // Built like the CANCEL case, but the request step gets RevertMode.AUTO_REQUEST.
                return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                        new ReversalRequestExecutionStrategy(
                                RevertMode.AUTO_REQUEST, transactionDto, transactionData),
                        new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
            default:
                // PAYMENT, REFUND and all non-reversal types reach this throw.
                throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");
        }
    }
}
