/*
 * Chooses and builds the execution strategy for a transaction from the dto's card reader, money
 * interaction type and transaction type. A non-null card reader takes priority over the
 * interaction type. Without a reader, ALIPAY and ECOM get their own strategies, and every other
 * interaction type, null included, falls through to the cash strategies. Before returning, each
 * branch writes the transaction type and the interaction type into the shared transactionData.
 * Some branches write only one of them or neither, so a strategy may rely on values already stored
 * there. An unsupported type throws IllegalArgumentException, and a null transaction type makes a
 * switch throw NullPointerException instead.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardCancelTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationNotCloseDayStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.TIDTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.UpdateFirmwareTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomRefundTransactionExecutionStrategy;

public class TransactionExecutionStrategyFactoryImpl extends AbstractTransactionExecutionStrategyFactory {

    /**
     * Public, unlike the ECOM and unknown factories in this package, which have protected
     * constructors.
     */
    public TransactionExecutionStrategyFactoryImpl(TransactionDto transactionDto, TransactionData transactionData, DynamicDataHolder dynamicDataHolder, LocationListenerImpl locationListener) {
        super(transactionDto, transactionData, dynamicDataHolder, locationListener);
    }

    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        // All three inputs are read fresh from the dto on each call, so the choice follows the
        // dto's current state rather than any value cached in the base class.
        TransactionTypeConv transactionType = transactionDto.getTransactionType();
        TransactionMoneyInteractionType transactionMoneyInteractionType = transactionDto.getTransactionMoneyInteractionType();
        CardReaderConv cardReader = transactionDto.getCardReader();
        if (cardReader != null) {
            // Set before the switch, so CARD is recorded even when the type is unsupported and the
            // default branch throws. The card branch never writes the transaction type into
            // transactionData.
            transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);

            switch (transactionType) {
                case TID_REQUEST:
                    // The TID request strategy gets neither the dto nor transactionData, only the
                    // holder, the reader and the listener.
                    return new TIDTransactionExecutionStrategy(dynamicDataHolder, cardReader, locationListener);
                case UPDATE_FIRMWARE:
                    return new UpdateFirmwareTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
                case PAYMENT:
                    return new CardPaymentTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
                case CANCEL:
                    return new CardCancelTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
                case REFUND:
                    return new CardRefundTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
                case RECONCILIATION_NOT_CLOSE_DAY:
                    // This reconciliation variant gets transactionData but not the dto, unlike the
                    // full RECONCILIATION strategy below.
                    return new ReconciliationNotCloseDayStrategy(dynamicDataHolder,cardReader, transactionData, locationListener);
                case RECONCILIATION:
                    return new ReconciliationTransactionExecutionStrategy(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
                default:
                    throw new IllegalArgumentException("Strategy for " + transactionType + " with card reader does not exist!");
            }
        } else if (transactionMoneyInteractionType != null && transactionMoneyInteractionType == TransactionMoneyInteractionType.ALIPAY) {
            switch (transactionType) {
                case PAYMENT:
                    // Both fields are written before the strategy is constructed, so the
                    // strategy's constructor already sees PAYMENT and ALIPAY in the shared data.
                    transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);
                    return new AlipayPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                case CANCEL:
                    // For ALIPAY cancel only the transaction type is set. The interaction type
                    // stays whatever transactionData already held, and no original card number is
                    // copied, unlike the cash cancel below.
                    transactionData.setTransactionType(TransactionTypeConv.CANCEL);
                    // The same full-mode reversal pair is used for ALIPAY, ECOM and cash cancels.
                    // They differ only in which fields are written to transactionData first.
                    return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                            new ReversalRequestExecutionStrategy(
                                    RevertMode.FULL, transactionDto, transactionData),
                            new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
                case REFUND:
                    transactionData.setTransactionType(TransactionTypeConv.REFUND);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);
                    return new AlipayRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                default:
                    // TID_REQUEST, UPDATE_FIRMWARE and the reconciliation types exist only with a
                    // card reader, so without one they end up here.
                    throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");

            }
        } else if (transactionMoneyInteractionType != null && transactionMoneyInteractionType == TransactionMoneyInteractionType.ECOM) {
            switch (transactionType) {
                case PAYMENT:
                    transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ECOM);
                    return new EcomPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                case CANCEL:
                    // As with ALIPAY, an ECOM cancel leaves the interaction type and the original
                    // card number in transactionData unchanged.
                    transactionData.setTransactionType(TransactionTypeConv.CANCEL);
                    return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                            new ReversalRequestExecutionStrategy(
                                    RevertMode.FULL, transactionDto, transactionData),
                            new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
                case REFUND:
                    transactionData.setTransactionType(TransactionTypeConv.REFUND);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ECOM);
                    return new EcomRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                default:
                    throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");

            }
        } else {
            switch (transactionType) {
                case PAYMENT:
                    transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CASH);
                    return new CashPaymentTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                case CANCEL:
                    transactionData.setTransactionType(TransactionTypeConv.CANCEL);
                    // Only the cash cancel copies the original card number from the dto before
                    // building the reversal, so the reversal steps can read it from
                    // transactionData.
                    transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
                    return new ReversalTransactionExecutionStrategy(dynamicDataHolder, locationListener,
                            new ReversalRequestExecutionStrategy(
                                    RevertMode.FULL, transactionDto, transactionData),
                            new ReversalConfirmRequestExecutionStrategy(transactionDto, transactionData));
                case REFUND:
                    // Refund writes both fields before construction, the same way the cash payment
                    // case does.
                    transactionData.setTransactionType(TransactionTypeConv.REFUND);
                    transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CASH);
                    return new CashRefundTransactionExecutionStrategy(dynamicDataHolder, transactionDto, transactionData, locationListener);
                default:
                    throw new IllegalArgumentException("Strategy for " + transactionType + " without card reader does not exist!");

            }
        }
    }
}
