/*
 * Confirms an expense refund without a card reader. It inherits data preparation and response
 * handling from the refund strategy and accepts any TransactionInternalHandler subtype.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ExpenseRefundConfirmRequest;

public class ExpenseRefundConfirmRequestExecutionStrategy<T extends TransactionInternalHandler>
        extends RefundConfirmRequestExecutionStrategy<T> {

    public ExpenseRefundConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                        final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto confirmData) {
        // Always sends an ExpenseRefundConfirmRequest, whatever refund type is on the transaction
        // DTO.
        return new ExpenseRefundConfirmRequest(confirmData);
    }
}
