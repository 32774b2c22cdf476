/*
 * Builds a TransactionCompletionData from a D200 library TransactionResultData, copying its fields
 * one to one and attaching the transaction type the caller supplies.
 */
package ru.fenvavo.cardreaderlib.readers.host.d200;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;

public class D200TransactionCompletionDataConverter {

    public D200TransactionCompletionDataConverter() {
    }

    /**
     * Never sets cardHolderName or hostResultCode, so both stay null; the result code goes
     * straight into resultCode(int) with no parsing.
     */
    public TransactionCompletionData convert(TransactionResultData data, TransactionTypeHostReader transactionTypeHostReader) {
        // sign is the negation of the PIN flag, so exactly one of the two is true; for example, a
        // result with a PIN entered gives pinEntered true and sign false.
        return new TransactionCompletionData.Builder()
                .authorizationCode(data.getAuthorizationCode())
                .cardExpiryDate(data.getCardExpiryDate())
                .cardNumberHash(data.getCardNumberHash())
                .errorMessage(data.getErrorMessage())
                .maskedCardNumber(data.getMaskedCardNumber())
                .operationDateTime(data.getOperationDateTime())
                .paymentSystemName(data.getPaymentSystemName())
                .requestId(data.getRequestId())
                .resultCode(data.getResultCode())
                .rrn(data.getRrn())
                .terminalNumber(data.getTerminalNumber())
                .transactionNumber(data.getTransactionNumber())
                .transactionTypeD200(transactionTypeHostReader)
                .pinEntered(data.isPinEntered())
                .sign(!data.isPinEntered())
                .cardEntryType(D200CardTransTypeConverter.convert(data.getCardEntryType()))
                .receipt(data.getReceipt())
                .build();
    }
}
