/*
 * Translates transaction completion results between the service-side TransactionCompletionDataConv
 * and the library's host reader TransactionCompletionData in both directions, building each side
 * through its own builder. Most fields are copied under matching names. The card entry type and
 * the transaction type are translated by CardTransTypeConverter and
 * TransactionTypeHostReaderConverter, run forward in one method and backward in the other. Null in
 * either direction yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeHostReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;

public class TransactionCompletionDataConverter implements ConverterDuo<TransactionCompletionDataConv, TransactionCompletionData> {

    @Override
    public TransactionCompletionData forward(TransactionCompletionDataConv transactionCompletionDataConv) {
        // Apart from the two enum-typed fields, every builder call copies the getter of the same
        // name, including the pinEntered and sign flags, which are read through is-getters.
        if (transactionCompletionDataConv != null) {
            // The transaction type is read from getTransactionTypeHostReader but set through the
            // builder's transactionTypeD200 method. The names differ even though they carry the
            // same value, so search for both when renaming.
            return new TransactionCompletionData.Builder()
                    .authorizationCode(transactionCompletionDataConv.getAuthorizationCode())
                    .cardEntryType(new CardTransTypeConverter().forward(transactionCompletionDataConv.getCardEntryType()))
                    .cardExpiryDate(transactionCompletionDataConv.getCardExpiryDate())
                    .cardHolderName(transactionCompletionDataConv.getCardHolderName())
                    .cardNumberHash(transactionCompletionDataConv.getCardNumberHash())
                    .errorMessage(transactionCompletionDataConv.getErrorMessage())
                    .hostResultCode(transactionCompletionDataConv.getHostResultCode())
                    .maskedCardNumber(transactionCompletionDataConv.getMaskedCardNumber())
                    .operationDateTime(transactionCompletionDataConv.getOperationDateTime())
                    .paymentSystemName(transactionCompletionDataConv.getPaymentSystemName())
                    .pinEntered(transactionCompletionDataConv.isPinEntered())
                    .receipt(transactionCompletionDataConv.getReceipt())
                    .requestId(transactionCompletionDataConv.getRequestId())
                    .resultCode(transactionCompletionDataConv.getResultCode())
                    .rrn(transactionCompletionDataConv.getRrn())
                    .sign(transactionCompletionDataConv.isSign())
                    .terminalNumber(transactionCompletionDataConv.getTerminalNumber())
                    .transactionNumber(transactionCompletionDataConv.getTransactionNumber())
                    .transactionTypeD200(new TransactionTypeHostReaderConverter().forward(transactionCompletionDataConv.getTransactionTypeHostReader()))
                    .build();
        }
        // Reached only when the input is null, so this method never returns an empty
        // TransactionCompletionData.
        return null;
    }

    @Override
    public TransactionCompletionDataConv backward(TransactionCompletionData transactionCompletionData) {
        // This is the exact mirror of forward, with the same field list and the enum converters
        // run backward. A field added to either data class has to be added in both methods, or it
        // is lost on one leg of a round trip.
        if (transactionCompletionData != null) {
            // This builder also uses transactionTypeD200, taking its value from the library
            // object's getTransactionTypeHostReader.
            return new TransactionCompletionDataConv.Builder()
                    .authorizationCode(transactionCompletionData.getAuthorizationCode())
                    .cardEntryType(new CardTransTypeConverter().backward(transactionCompletionData.getCardEntryType()))
                    .cardExpiryDate(transactionCompletionData.getCardExpiryDate())
                    .cardHolderName(transactionCompletionData.getCardHolderName())
                    .cardNumberHash(transactionCompletionData.getCardNumberHash())
                    .errorMessage(transactionCompletionData.getErrorMessage())
                    .hostResultCode(transactionCompletionData.getHostResultCode())
                    .maskedCardNumber(transactionCompletionData.getMaskedCardNumber())
                    .operationDateTime(transactionCompletionData.getOperationDateTime())
                    .paymentSystemName(transactionCompletionData.getPaymentSystemName())
                    .pinEntered(transactionCompletionData.isPinEntered())
                    .receipt(transactionCompletionData.getReceipt())
                    .requestId(transactionCompletionData.getRequestId())
                    .resultCode(transactionCompletionData.getResultCode())
                    .rrn(transactionCompletionData.getRrn())
                    .sign(transactionCompletionData.isSign())
                    .terminalNumber(transactionCompletionData.getTerminalNumber())
                    .transactionNumber(transactionCompletionData.getTransactionNumber())
                    .transactionTypeD200(new TransactionTypeHostReaderConverter().backward(transactionCompletionData.getTransactionTypeHostReader()))
                    .build();
        }
        // Null input lands here, matching the way forward handles null.
        return null;
    }

}
