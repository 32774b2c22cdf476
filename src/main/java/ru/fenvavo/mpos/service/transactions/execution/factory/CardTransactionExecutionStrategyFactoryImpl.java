/*
 * Maps a transaction type to its card-based execution strategy. getFactory chooses this factory
 * when the DTO has a card reader, or when it has none but its interaction type is CARD. Every
 * supported type receives the dynamic data holder, the card reader and the location listener. Most
 * also receive the DTO and TransactionData, while the reconciliation-without-closing-day and TID
 * strategies get a reduced set. Unsupported types throw IllegalArgumentException after
 * TransactionData has been marked CARD.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardCancelTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardExpenseRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardExpenseTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationNotCloseDayStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.TIDTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.UpdateFirmwareTransactionExecutionStrategy;

public class CardTransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    protected CardTransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        TransactionExecutionStrategy executionStrategy;
        // May be null: getFactory also routes here when there is no reader but the interaction
        // type is CARD. In that case the null is passed on to whichever strategy is built.
        CardReaderConv cardReader = transactionDto.getCardReader();
        // Marks the shared data as CARD regardless of the DTO's own interaction type, so a
        // transaction with a reader is recorded as a card transaction even if the DTO named
        // another channel.
        updateTransactionData(transactionType, TransactionMoneyInteractionType.CARD);

        // Nine types are supported here. Reconciliation, reconciliation without closing the day,
        // TID request and firmware update are not offered by the cash or Alipay factories.
        switch (transactionType) {
            case PAYMENT:
                executionStrategy = new CardPaymentTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            case REFUND:
                executionStrategy = new CardRefundTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            // Card cancellation uses its own strategy instead of the reversal request and confirm
            // pair that the cash and Alipay factories build.
            case CANCEL:
                executionStrategy = new CardCancelTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            case EXPENSE:
                executionStrategy = new CardExpenseTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            case EXPENSE_REFUND:
                executionStrategy = new CardExpenseRefundTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            case RECONCILIATION:
                executionStrategy = new ReconciliationTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                // Receives no TransactionDto, only the TransactionData, card reader, holder and
                // listener.
                executionStrategy = new ReconciliationNotCloseDayStrategy(dynamicDataHolder,
                        cardReader, transactionData, locationListener);
                break;
            case TID_REQUEST:
                // Receives neither the DTO nor TransactionData; it is built from the card reader,
                // dynamic data holder and location listener alone.
                executionStrategy = new TIDTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, locationListener);
                break;
            case UPDATE_FIRMWARE:
                executionStrategy = new UpdateFirmwareTransactionExecutionStrategy(dynamicDataHolder,
                        cardReader, transactionDto, transactionData, locationListener);
                break;
            default:
                throw new IllegalArgumentException("Strategy for " + transactionType + " with card reader does not exist!");
        }
        return executionStrategy;
    }
}
