/*
 * Registers an e-commerce payment with the server through the shared template in
 * RegisterPaymentTransactionRequestExecutionStrategy. The subclass supplies only the request body,
 * the response type and the request object. The base class's final register method calls these in
 * that order and then posts the request. The transaction and status steps do nothing here, and the
 * status step throws.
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
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRegisterTransactionResponse;

public class EcomPaymentRequestExecutionStrategy
        extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public EcomPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters parameters) {
        super(transactionDto, parameters);
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionCallbackHandler) {
        // Callers must not ask for a status check on this strategy, because it fails straight away
        // rather than returning quietly.
        throw new UnsupportedOperationException("Do not needed for ECOM transaction!");
    }

    /**
     * An e-commerce payment has no separate transaction step, so only the register request reaches
     * the server.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionCallbackHandler) {
        // nothing to do for ECOM
    }

    @Override
    protected CashPaymentRegisterDto formRequestData() {
        // Builds a cash-style register DTO but marks it with the ECOM payment type. The phone time
        // and GMT offset are read at the moment of the call, so they reflect when registration
        // runs, not when the DTO was filled. No card data such as track or PAN is set, only the
        // key serial numbers.
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalType())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.ECOM)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .identityCodeType(transactionDto.getIdentityCodeType())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .email(transactionDto.getEmail())
                .ksn(transactionDto.getKeySerialNumber())
                .setPinKsn(transactionDto.getPinKsn())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // The base class parses the server reply into this ECOM-specific subtype of
        // RegisterTransactionResponse.
        return EcomRegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionType, DataTransferObject transactionRequestDto) {
        // The transaction type is ignored. The cast holds because the base class passes in exactly
        // what formRequestData returned, which here is always a CashPaymentRegisterDto.
        return new PaymentRegisterRequest((CashPaymentRegisterDto) transactionRequestDto);
    }
}
