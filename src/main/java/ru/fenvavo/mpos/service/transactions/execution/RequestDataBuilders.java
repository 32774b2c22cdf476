/*
 * Assembles the two request bodies sent to the server for a card transaction: a registration of a
 * failed card payment and the final request that closes the transaction. Both factories read most
 * fields from the TransactionDto. Both mask the card number according to the server currently
 * chosen in the RetrofitNetworkManager singleton. Both stamp the phone time and GMT offset at the
 * moment of the call, so building from the same dto twice can give different time fields. They
 * keep no state of their own and can be called in any order.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

/**
 * Holds only static factories; each builds a fresh DTO through its Builder and returns it.
 */
public class RequestDataBuilders {

    /**
     * Callers must pass a non-null dto with a transaction currency set and non-null completion
     * data, since both are dereferenced without checks. The pinEntry flag comes from the argument
     * rather than from the dto's verification type, and the payment type is always CARD.
     */
    public static CardPaymentRegisterDto createPaymentRegisterFailedData(TransactionDto dto, boolean pinEntry, CompletionTransactionDataConv cptdvs) {
        // The TLV comes only from the reader's completion data here; unlike the final request
        // there is no fallback to the TLV stored on the dto, so a null from the reader stays null.
        return new CardPaymentRegisterDto.Builder()
                .login(dto.getLogin())
                .session(dto.getSession())
                .transactionNumber(dto.getTransactionNumber())
                .operationalDayNumber(dto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(dto.getLastSuccessfulTransactionNumber())
                .transactionAmount(dto.getTransactionAmount())
                .fallbackOperation(dto.isFallback())
                .currencyCode(dto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(dto.getEncryptedTrack2Data())
                .discretionaryData(dto.getDiscretionaryData())
                .trackLength(dto.getTrackLength())
                .cardHolderName(dto.getCardHolderName())
                .tlv(cptdvs.getTlv())
                .keySerialNumber(dto.getKeySerialNumber())
                .pan(CardUtils.maskPan(dto.getCardNumber(), RetrofitNetworkManager.getInstance()
                        .getHttpClientConfiguration().getServerChoose()))
                .expiryDate(dto.getCardExpiryDate())
                .pinBlock(dto.getPinBlock())
                .cardReaderNumber(dto.getCardReaderNumber())
                .transactionCoordinates(dto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(dto.getFirmwareInformation())
                .serialNumber(dto.getSerialNumber())
                .readerType(dto.getCardReaderType())
                .setPinKsn(dto.getPinKsn())
                .tidArray(dto.getTIDArray())
                .rrn(dto.getRrn())
                .hostCode(dto.getResultCodeHost())
                .pinEntry(pinEntry)
                .build();
    }

    /**
     * The timeout flag is passed to the builder's host field unchanged. Besides a currency, the
     * dto must carry a verification type, because whether a PIN was entered is read from it
     * without a null check.
     */
    public static FinalRequestDto createFinalRequestData(
            TransactionDto transactionDto,
            TransactionData transactionData,
            boolean timeout,
            CompletionTransactionDataConv cptdvs
    ) {
        // Null-guarded reads keep optional parts optional: the card method code is null when no
        // card method is set, and the TLV falls back to the dto's own value when the reader gave
        // none. Both MAC data and the EWK are null when no encrypted hashes container exists. The
        // card method is sent twice, as the entry type object and as its code.
        return new FinalRequestDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .cardHolderName(transactionDto.getCardHolderName())
                .rrn(transactionDto.getRrn())
                .expiryDate(transactionDto.getCardExpiryDate())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(), RetrofitNetworkManager.getInstance()
                        .getHttpClientConfiguration().getServerChoose()))
                .hostResponseCode(transactionDto.getResultCodeHost())
                .serialNumber(transactionDto.getSerialNumber())
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .cardEntryType(transactionDto.getCardMethod())
                .terminalId(transactionData.getTerminalId())
                .authorizationCode(transactionData.getAuthorizationCode())
                .receiptNumber(transactionData.getReceiptNumber())
                .cardMethod((transactionDto.getCardMethod() != null) ? transactionDto.getCardMethod().getCode() : null)
                .host(timeout)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .transactionAmount(transactionDto.getTransactionAmount())
                .currency3DigitCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .tidArray(transactionDto.getTIDArray())
                .readerType(transactionDto.getCardReaderType())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .trackLength(transactionDto.getTrackLength())
                .tlv((cptdvs.getTlv() != null) ? cptdvs.getTlv() : transactionDto.getTlv())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .macData((transactionDto.getEncryptedHashesContainer() != null) ? transactionDto.getEncryptedHashesContainer().getMac() : null)
                .macDataContainer(transactionDto.getMacDataContainer())
                .ewk((transactionDto.getEncryptedHashesContainer() != null) ? transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .vendorData(transactionDto.getVendorData())
                .pinBlock(transactionDto.getPinBlock())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .fallbackOperation(transactionDto.isFallback())
                .build();
    }

}
