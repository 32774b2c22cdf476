/*
 * Card strategy for an expense. It reuses the card payment online strategy but pairs it with an
 * expense-specific confirm strategy, then tags itself EXPENSE. All flow logic, including reversal,
 * is inherited unchanged.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardExpenseConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardPaymentRequestExecutionStrategy;

public class CardExpenseTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardExpenseTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   CardReaderConv cardReaderConv,
                                                   TransactionDto transactionDto,
                                                   TransactionData transactionData,
                                                   LocationListenerImpl locationListener) {
        // getParametersFromDataHolder runs as an argument to super(...), before the object exists,
        // so Java only allows it if it is not an instance call on this. Its parameters depend on
        // the DTO's current PI data type.
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener,
                new CardPaymentRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData, getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CardExpenseConfirmRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData));
        transactionType = TransactionTypeConv.EXPENSE;
        // Copies the original card number from the DTO into transactionData.
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }
}
