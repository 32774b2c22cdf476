/*
 * Card strategy for refunding an expense. It plugs a card refund online strategy and an
 * expense-refund confirm strategy into the reversal-capable base and tags itself EXPENSE_REFUND.
 * It overrides nothing, so reversal, completion and final-request behaviour come from the base
 * classes.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardExpenseRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;

public class CardExpenseRefundTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardExpenseRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                         CardReaderConv cardReaderConv,
                                                         TransactionDto transactionDto,
                                                         TransactionData transactionData,
                                                         LocationListenerImpl locationListener
                                                         ) {
        // Both helper strategies receive the same reader, DTO and data objects that the base
        // stores. The confirm strategy is generic, and its type argument is inferred here.
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData),
                new CardExpenseRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData, cardReaderConv));
        // Marks this strategy as an expense refund.
        transactionType = TransactionTypeConv.EXPENSE_REFUND;
        // Copies the original card number from the DTO into transactionData.
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

}
