/*
 * Confirms a cash expense by inheriting the whole cash payment confirmation: its cash PIData,
 * response handler, response class and receiver. The only difference is that the data is sent as
 * an ExpenseConfirmRequest instead of a PaymentConfirmRequest.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.ExpenseConfirmRequest;

public class CashExpenseConfirmRequestExecutionStrategy extends CashPaymentConfirmRequestExecutionStrategy {

    public CashExpenseConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                      final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(ConfirmDto confirmData) {
        return new ExpenseConfirmRequest(confirmData);
    }

}
