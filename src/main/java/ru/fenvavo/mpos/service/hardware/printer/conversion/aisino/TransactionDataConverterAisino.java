/*
 * Builds the library's TransactionData for a card payment slip by copying each field of
 * TransactionSlipData through the builder. Three fields are enum values and pass through their own
 * converters: verification, transaction status and interaction type. The rest, such as RRN, PAN,
 * auth code and signature, are copied as they are.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.data.TransactionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;

public class TransactionDataConverterAisino implements Converter<TransactionSlipData, TransactionData> {
    @Override
    public TransactionData convert(TransactionSlipData transactionSlipData) {
        // Null input yields null, which the slip converter passes straight on as its transaction
        // data.
        if (transactionSlipData == null) {
            return null;
        }
        // Each nested converter is created fresh on every call. A null verification becomes
        // NO_SIGN_NO_PIN and a null or unknown status becomes REFUSED, so those two fields are
        // never null in the result.
        return new TransactionData.Builder()
                .typeVerification(new VerificationTypeConverterAisino().convert(transactionSlipData.getVerification()))
                .typeCard(transactionSlipData.getTypeCard())
                .transactionStatus(new InternalTransactionStatusConverterAisino().convert(transactionSlipData.getTransactionStatus()))
                .transactionDate(transactionSlipData.getTransactionDate())
                .terminalVerificationResults(transactionSlipData.getTerminalVerificationResults())
                .terminalNumber(transactionSlipData.getTerminalNumber())
                .rrn(transactionSlipData.getRrn())
                .pan(transactionSlipData.getPan())
                .originalPan(transactionSlipData.getOriginalPan())
                .interaction(new InteractionTypeConverterAisino().convert(transactionSlipData.getInteraction()))
                .hostResultCode(transactionSlipData.getHostResultCode())
                .cardHolderName(transactionSlipData.getCardHolderName())
                .authCode(transactionSlipData.getAuthCode())
                .applicationLabel(transactionSlipData.getApplicationLabel())
                .applicationId(transactionSlipData.getApplicationId())
                .email(transactionSlipData.getEmail())
                .phone(transactionSlipData.getPhone())
                .signature(transactionSlipData.getSignature())
                .build();
    }
}
