/*
 * Chooses and builds the execution strategy for a transaction. getFactory picks a concrete factory
 * from the transaction's card reader and money interaction type. Each subclass then maps the
 * transaction type to a strategy in getTransactionExecutionStrategy. updateTransactionData records
 * the type and channel in the shared TransactionData before the strategy is built. All factories
 * hold the same DTO, data, dynamic data holder and location listener, and pass them on to the
 * strategies they create.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

public abstract class AbstractTransactionExecutionStrategyFactory {

    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;
    protected final DynamicDataHolder dynamicDataHolder;
    protected final LocationListenerImpl locationListener;
    protected final TransactionTypeConv transactionType;

    protected AbstractTransactionExecutionStrategyFactory(TransactionDto transactionDto,
                                                          TransactionData transactionData,
                                                          DynamicDataHolder dynamicDataHolder,
                                                          LocationListenerImpl locationListener) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.dynamicDataHolder = dynamicDataHolder;
        this.locationListener = locationListener;
        // Captured once at construction, so a later change to the DTO's transaction type does not
        // change which strategy this factory builds.
        transactionType = transactionDto.getTransactionType();
    }

    public abstract TransactionExecutionStrategy getTransactionExecutionStrategy();

    /**
     * A card reader takes priority: when one is present, the card factory is used whatever the
     * interaction type. Without one, the interaction type decides. For example, CASH gives
     * CashTransactionExecutionStrategyFactoryImpl, and any value not listed gives
     * UnknownTransactionExecutionStrategyFactoryImpl.
     */
    public static AbstractTransactionExecutionStrategyFactory getFactory(TransactionDto transactionDto,
                                                                         TransactionData transactionData,
                                                                         DynamicDataHolder dynamicDataHolder,
                                                                         LocationListenerImpl locationListener) {
        AbstractTransactionExecutionStrategyFactory factory;

        if (transactionDto.getCardReader() != null) {
            factory = new CardTransactionExecutionStrategyFactoryImpl(transactionDto,
                    transactionData, dynamicDataHolder, locationListener);
        } else {
            // Checked before the switch, because switching on a null enum would throw
            // NullPointerException. This check throws a clearer error naming the transaction type
            // instead.
            if (transactionDto.getTransactionMoneyInteractionType() == null) {
                throw new IllegalArgumentException("Can't get strategy for "
                        + transactionDto.getTransactionType() + " cause has null interaction type");
            }

            switch (transactionDto.getTransactionMoneyInteractionType()) {
                case CARD:
                    factory = new CardTransactionExecutionStrategyFactoryImpl(transactionDto,
                            transactionData, dynamicDataHolder, locationListener);
                    break;
                case CASH:
                    factory = new CashTransactionExecutionStrategyFactoryImpl(transactionDto,
                            transactionData, dynamicDataHolder, locationListener);
                    break;
                case ECOM:
                    factory = new EcomTransactionExecutionStrategyFactoryImpl(transactionDto,
                            transactionData, dynamicDataHolder, locationListener);
                    break;
                case ALIPAY:
                    factory = new AlipayTransactionExecutionStrategyFactoryImpl(transactionDto,
                            transactionData, dynamicDataHolder, locationListener);
                    break;
                default:
                    factory = new UnknownTransactionExecutionStrategyFactoryImpl(transactionDto,
                            transactionData, dynamicDataHolder, locationListener);
                    break;
            }
        }

        return factory;
    }

    /**
     * Overwrites the type and interaction type in the shared TransactionData. Each shown subclass
     * calls this before choosing a strategy, so the stored channel is that of the chosen factory.
     * For example, it is CARD when a reader was present, even if the DTO said CASH.
     */
    protected void updateTransactionData(TransactionTypeConv transactionType,
                                         TransactionMoneyInteractionType interactionType) {
        transactionData.setTransactionType(transactionType);
        transactionData.setMoneyInteractionType(interactionType);
    }
}
