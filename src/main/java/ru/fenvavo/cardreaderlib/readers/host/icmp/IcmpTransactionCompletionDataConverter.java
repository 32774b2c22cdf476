/*
 * Builds a TransactionCompletionData from an ICMP library TransactionResultData. It normalises the
 * payment system and result code and fills every Builder field, including cardHolderName and
 * hostResultCode.
 */
package ru.fenvavo.cardreaderlib.readers.host.icmp;

import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.enums.CardPaymentSystem;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;

public class IcmpTransactionCompletionDataConverter {

    public IcmpTransactionCompletionDataConverter() {
    }

    public TransactionCompletionData convert(TransactionResultData data, TransactionTypeHostReader transactionTypeHostReader) {
        // A missing payment system is replaced by CardPaymentSystem.UNKNOWN, so the later name()
        // call has an object to work on and the stored name is never null.
        CardPaymentSystem cardPaymentSystem = data.getPaymentSystemName();
        if (cardPaymentSystem == null) {
            cardPaymentSystem = CardPaymentSystem.UNKNOWN;
        }

        // The result code arrives as a string and is parsed with Integer.parseInt, so "0" becomes
        // 0, while null or non-numeric text throws NumberFormatException out of convert. sign
        // comes from the separate signature flag rather than from pinEntered.
        return new TransactionCompletionData.Builder()
                .authorizationCode(data.getAuthorizationCode())
                .cardExpiryDate(data.getCardExpiryDate())
                .cardNumberHash(data.getCardNumberHash())
                .errorMessage(data.getErrorMessage())
                .maskedCardNumber(data.getMaskedCardNumber())
                .operationDateTime(data.getOperationDateTime())
                .paymentSystemName(cardPaymentSystem.name())
                .requestId(data.getRequestId())
                .resultCode(Integer.parseInt(data.getResultCode()))
                .rrn(data.getRrn())
                .terminalNumber(data.getTerminalNumber())
                .transactionNumber(data.getTransactionNumber())
                .transactionTypeD200(transactionTypeHostReader)
                .pinEntered(data.isPinEntered())
                .sign(data.isSignature())
                .cardEntryType(IcmpCardTransTypeConverter.convert(data.getCardEntryType()))
                .receipt(data.getReceipt())
                .cardHolderName(data.getCardHolderName())
                .hostResultCode(data.getHostResultCode())
                .build();
    }
}
