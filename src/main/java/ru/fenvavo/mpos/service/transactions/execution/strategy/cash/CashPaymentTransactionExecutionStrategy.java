/*
 * A cash strategy for a payment. It sends a cash payment request online and confirms it with
 * CashPaymentConfirmRequestExecutionStrategy. The online step is built exactly as for a cash
 * expense; only the confirm strategy differs. The rest of the flow is inherited from
 * CashTransactionExecutionStrategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CashPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashPaymentRequestExecutionStrategy;

public class CashPaymentTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashPaymentTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   TransactionDto transactionDto,
                                                   TransactionData transactionData, LocationListenerImpl locationListener) {
        super(
                dynamicDataHolder,
                new CashPaymentRequestExecutionStrategy(transactionDto, getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CashPaymentConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        // Filled after super; startTransaction, sendOnline and reversal all read them.
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // Shares the TransactionData instance with the confirm strategy.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

}
