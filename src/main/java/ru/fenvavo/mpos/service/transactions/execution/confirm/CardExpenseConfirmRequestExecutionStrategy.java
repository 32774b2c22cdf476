/*
 * Confirms a card expense by reusing the card payment confirmation and changing only the request
 * type. It keeps the card payment's data preparation, host reader flag, response handler, response
 * class and callback receiver.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.ExpenseConfirmRequest;

public class CardExpenseConfirmRequestExecutionStrategy extends CardPaymentConfirmRequestExecutionStrategy {

    public CardExpenseConfirmRequestExecutionStrategy(final CardReaderConv cardReader,
                                                      final TransactionDto transactionDto,
                                                      final TransactionData transactionData) {
        super(cardReader, transactionDto, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(ConfirmDto confirmData) {
        // The same ConfirmDto is sent as an ExpenseConfirmRequest instead of a
        // PaymentConfirmRequest.
        return new ExpenseConfirmRequest(confirmData);
    }

}
