/*
 * A cash strategy for an expense. It sends a cash payment request online and confirms it with
 * CashExpenseConfirmRequestExecutionStrategy. The shared flow lives in
 * CashTransactionExecutionStrategy. This class only chooses the two request strategies and fills
 * the fields that flow needs.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.cash;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CashExpenseConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CashPaymentRequestExecutionStrategy;

public class CashExpenseTransactionExecutionStrategy extends CashTransactionExecutionStrategy {

    public CashExpenseTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   TransactionDto transactionDto,
                                                   TransactionData transactionData, LocationListenerImpl locationListener) {
        // getParametersFromDataHolder runs before super returns, so it has to be static. It takes
        // its parameters from the data holder by the DTO's PI data type rather than from
        // TransactionData.
        super(
                dynamicDataHolder,
                new CashPaymentRequestExecutionStrategy(transactionDto, getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CashExpenseConfirmRequestExecutionStrategy(transactionDto, transactionData), locationListener);
        // Assigned after super. The base flow reads these fields when startTransaction is called.
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        // Built around the same TransactionData instance, so register responses update the data
        // this strategy holds.
        this.transactionRegisterInternalCallbackHandler = new TransactionRegisterInternalCallbackHandler(transactionData);
    }

}
