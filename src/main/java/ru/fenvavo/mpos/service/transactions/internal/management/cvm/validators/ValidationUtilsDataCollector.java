/*
 * Gathers validation inputs from two sources. The transaction DTO supplies card-side data, and the
 * parsed server response supplies the policy flags and the PAN. Server time comes from the shared
 * ServerTimeHolder.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.internal.ParserOutputData;

public class ValidationUtilsDataCollector {

    public ValidationUtilsData collect(TransactionDto dto, ParserOutputData parserOutputData) {
        // The response's skip-expiry value becomes expDateValid, so the expiry check runs only
        // when that value is false. The PAN being checked comes from the response, while the
        // original card number comes from the DTO.
        return new ValidationUtilsData.Builder()
                .expDate(dto.getCardExpiryDate())
                .expDateValid(parserOutputData.getResponse().getSkipExpireDateChecking())
                .serverTime(ServerTimeHolder.getInstance().getDate())
                .emvChipFallback(dto.isFallback())
                .cardTransType(dto.getCardMethod())
                .allowChipCards(parserOutputData.getResponse().isAllowChipCards())
                .mandatoryChip(parserOutputData.getResponse().getMandatoryChip())
                .cardNumber(parserOutputData.getResponse().getPan())
                .originalCardNumber(dto.getOriginalCardNumber())
                .transactionType(dto.getTransactionType())
                .refundType(dto.getRefundType())
                .build();
    }

}
