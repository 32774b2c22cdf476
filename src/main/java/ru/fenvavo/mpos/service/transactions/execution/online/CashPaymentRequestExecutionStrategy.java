/*
 * Registers cash payments by supplying the parts that the
 * RegisterPaymentTransactionRequestExecutionStrategy supertype declares: the request DTO, the
 * response class and the request object chosen by transaction type. The transaction DTO and PI
 * data parameters are handed to the supertype's constructor, and formRequestData reads the DTO
 * from the inherited field. A status request is not supported for cash.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.cash.CashExpenseRequest;

public class CashPaymentRequestExecutionStrategy  extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler>
        {

    public CashPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters pIDataParameters) {
        super(transactionDto, pIDataParameters);
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionInternalHandler) {
        // Cash payments have no status step, so this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Do not needed for cash transaction!");
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
    }

    @Override
    protected CashPaymentRegisterDto formRequestData() {
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalType())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.CASH)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .email(transactionDto.getEmail())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        return RegisterTransactionResponse.class;
    }

    /**
     * EXPENSE gives a CashExpenseRequest and every other type gives a PaymentRegisterRequest. Both
     * cast the DTO, so passing anything other than a CashPaymentRegisterDto throws
     * ClassCastException, and a null transaction type throws NullPointerException from the switch.
     */
    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionType, DataTransferObject dto){
        switch (transactionType){
            case EXPENSE:
                return new CashExpenseRequest((CashPaymentRegisterDto) dto);
            default:
                return new PaymentRegisterRequest((CashPaymentRegisterDto) dto);
        }
    }
}
