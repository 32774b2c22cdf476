/*
 * Confirms a card expense refund on top of the card refund strategy. It keeps the inherited
 * card-aware response handler and data preparation and replaces only how the request object is
 * built.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ExpenseConfirmRequest;

public class CardExpenseRefundConfirmRequestExecutionStrategy<T extends CardTransactionInternalHandler>
        extends CardRefundConfirmRequestExecutionStrategy<T> {

    public CardExpenseRefundConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                            final TransactionData transactionData,
                                                            final CardReaderConv cardReader) {
        super(transactionDto, transactionData, cardReader);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto confirmData) {
        // Always builds an ExpenseConfirmRequest. The parent's choice between an original and a
        // plain refund request, based on refund type, does not apply here.
        return new ExpenseConfirmRequest(confirmData);
    }
}
