/*
 * A cash strategy for an expense refund. It sends a cash refund request online and confirms it
 * with the expense-refund confirm strategy. All flow logic lives in
 * CashTransactionExecutionStrategy. This class only wires the two request strategies and fills the
 * fields that the base flow reads.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ExpenseRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashRefundRequestExecutionStrategy;

public class CashExpenseRefundTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashExpenseRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                         TransactionDto transactionDto,
                                                         TransactionData transactionData, LocationListenerImpl locationListener) {
        // The online step reuses CashRefundRequestExecutionStrategy, the same one as a plain cash
        // refund. Only the confirm step is expense specific.
        super(
                dynamicDataHolder,
                new CashRefundRequestExecutionStrategy(transactionDto, transactionData),
                new ExpenseRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        // These fields can be set only after super returns. startTransaction and the reversal path
        // read them, so they must be filled before either is called.
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        // The callback handler wraps the same TransactionData instance that the request strategies
        // were given.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

}
