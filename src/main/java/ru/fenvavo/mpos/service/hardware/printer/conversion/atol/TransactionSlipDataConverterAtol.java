/*
 * Builds the printer library's card slip data from a transaction, mostly by copying fields one to
 * one. Verification type, transaction status and interaction type go through their own converters
 * first. As a result, a missing verification prints as NO_SIGN_NO_PIN, and a missing or unlisted
 * status prints as REFUSED.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.data.TransactionData;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;

public class TransactionSlipDataConverterAtol implements Converter<TransactionSlipData, TransactionData> {

    @Override
    public TransactionData convert(TransactionSlipData src) {

        if (src == null) return null;

        // A fresh converter instance is made for each of the three converted fields on every call;
        // they keep no state between calls.
        return new TransactionData.Builder()
                .typeVerification(new VerificationTypeConverterAtol().convert(src.getVerification()))
                .typeCard(src.getTypeCard())
                .transactionStatus(new InternalTransactionStatusConverterAtol().convert(src.getTransactionStatus()))
                .transactionDate(src.getTransactionDate())
                .terminalVerificationResults(src.getTerminalVerificationResults())
                .terminalNumber(src.getTerminalNumber())
                .rrn(src.getRrn())
                .pan(src.getPan())
                .originalPan(src.getOriginalPan())
                .interaction(new InteractionTypeConverterAtol().convert(src.getInteraction()))
                .hostResultCode(src.getHostResultCode())
                .cardHolderName(src.getCardHolderName())
                .authCode(src.getAuthCode())
                .applicationLabel(src.getApplicationLabel())
                .applicationId(src.getApplicationId())
                .email(src.getEmail())
                .phone(src.getPhone())
                .signature(src.getSignature())
                .build();
    }
}
