/*
 * A cash strategy for a refund. It sends a cash refund request online and confirms it with
 * RefundConfirmRequestExecutionStrategy. It differs from the expense-refund variant only in that
 * confirm strategy. All sequencing comes from CashTransactionExecutionStrategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.RefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashRefundRequestExecutionStrategy;

public class CashRefundTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashRefundTransactionExecutionStrategy(DynamicDataHolder dataHolder,
                                                  TransactionDto transactionDto,
                                                  TransactionData transactionData, LocationListenerImpl locationListener) {
        // Unlike payments, the refund request is built from TransactionData rather than from
        // data-holder parameters.
        super(
                dataHolder,
                new CashRefundRequestExecutionStrategy(transactionDto, transactionData),
                new RefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData), locationListener);
        // Set after super; the base flow needs them before startTransaction runs.
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        // Wraps the same TransactionData that both request strategies received.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

}
