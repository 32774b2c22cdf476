/*
 * Copies card and amount fields from a TransactionDto into a new OnlineCardDataDto, masking the
 * card number and converting Mifare data along the way.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.conversion.MifareDataConverter;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class OnlineCardDataFiller implements Converter<TransactionDto, OnlineCardDataDto> {
    @Override
    public OnlineCardDataDto convert(TransactionDto input) {
        OnlineCardDataDto onlineCardData = new OnlineCardDataDto();
        onlineCardData.setTransactionCurrency(input.getTransactionCurrency());
        onlineCardData.setTransactionAmount(input.getTransactionAmount());
        onlineCardData.setCardPaymentSystemType(input.getCardPaymentSystemType());
        // The server choice is read from the RetrofitNetworkManager singleton on each call, so the
        // mask shape follows the current HTTP client configuration.
        onlineCardData.setMaskedCardNumber(CardUtils.maskPan(input.getCardNumber(), RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()));
        onlineCardData.setCardExpiryDate(input.getCardExpiryDate());
        onlineCardData.setCardHolderName(input.getCardHolderName());
        onlineCardData.setMifareData(new MifareDataConverter().convert(input.getMifareData()));
        // The clear PAN is copied unmasked next to the masked number.
        onlineCardData.setClearPan(input.getClearPan());
        return onlineCardData;
    }
}
