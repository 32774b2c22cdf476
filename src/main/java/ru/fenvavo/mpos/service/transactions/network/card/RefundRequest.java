/*
 * Builds the JSON body for registering a card refund from a CardRefundDto. The constructor copies
 * DTO values into the six request-data collectors and sets two top-level fields, Rgid and CodeVal.
 * It then builds the PIData container with a card block and a reader block. Unlike the payment
 * request, the transaction block carries the original transaction number and operational day,
 * which identify the payment being refunded.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

/**
 * Запрос на регистрацию транзакции возврата
 */
@JsonPath("/json/RefundRegister")
public class RefundRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    /**
     * Serialized as Rgid. It holds the DTO's mobile terminal ID, which is also written into the
     * PIData card block through rgid().
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Serialized as CodeVal. It holds the same currency code that is also passed to the
     * transaction collector.
     */
    @Expose
    @SerializedName("CodeVal")
    private String codeVal;

    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;

    /**
     * Constructor
     *
     * @param refundDto dto
     */
    public RefundRequest(CardRefundDto refundDto) {
        // Only login and session are sent; the second and fourth positions are null, as in the
        // payment request.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                refundDto.getLogin(),
                null,
                refundDto.getSession(), 
                null);

        // Unlike a cash payment, a refund forwards the last successful transaction number.
        countersRequestDataCollector =
                new CountersRequestDataCollector(
                        refundDto.getTransactionNumber(),
                        refundDto.getOperationalDayNumber(),
                        refundDto.getLastSuccessfulTransactionNumber());

        // The fifth and sixth arguments carry the original transaction's number and operational
        // day. The fallback, KSN, PIN KSN, accounting subject and tax rate positions are left null
        // for refunds.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                refundDto.getTransactionAmount(),
                refundDto.getTransactionMoneyType(),
                null,
                refundDto.getCurrencyCode(),
                refundDto.getOriginalTransactionNumber(),
                refundDto.getOriginalOperationalDayNumber(),
                null, null, null, null);

        // Card data goes here and is copied again into the PIData card block below. This includes
        // the KSN, which the transaction collector leaves null.
        cardRequestDataCollector = new CardRequestDataCollector(
                refundDto.getCardHolderName(),
                null,
                refundDto.getTrackData(),
                refundDto.getTrackLength(),
                refundDto.getTlv(),
                refundDto.getKeySerialNumber(),
                refundDto.getPan(),
                refundDto.getExpiryDate(),
                refundDto.getPinBlock(),
                refundDto.getCardMethod(), refundDto.getPinKsn());

        // Only the card reader number is sent here; the serial number and firmware version go only
        // into the PIData reader block.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                refundDto.getCardReaderNumber(),
                null, null, null, null, null, null);

        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                refundDto.getTransactionPhoneTime(),
                null,
                refundDto.getTransactionCoordinates(),
                refundDto.getGmt());

        this.mobileTerminalId = refundDto.getMobileTerminalId();

        this.codeVal = refundDto.getCurrencyCode();

        // The PIData type is computed with false as its second argument, whatever the reader type.
        // The code dereferences getFallbackOperation() and getReaderType(), so the DTO must supply
        // both. The track length becomes a string only when it is non-null. Unlike the payment
        // request, the card block has no terminal ID, RRN, host code or vendor data, and the
        // reader block has no TID array.
        this.pIdataContainer = new PIdataContainer(
                new PIData(refundDto.getTransactionMoneyType(), false).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .trackData(refundDto.getTrackData())
                        .trackLen(refundDto.getTrackLength() != null ? refundDto.getTrackLength().toString() : null)
                        .ksn(refundDto.getKeySerialNumber())
                        .pan(refundDto.getPan())
                        .tlv(refundDto.getTlv())
                        .expDate(refundDto.getExpiryDate())
                        .pinData(refundDto.getPinBlock())
                        .cardHolderName(refundDto.getCardHolderName())
                        .pinEntry(refundDto.isPinEntry())
                        .cardMethod(refundDto.getCardMethod())
                        .fallback(refundDto.getFallbackOperation().toString())
                        .rgid(refundDto.getMobileTerminalId())
                        .discretionaryData(refundDto.getDiscretionaryData())
                        .pinKsn(refundDto.getPinKsn())
                        .macDataContainer(refundDto.getMacDataContainer())
                        .mac(refundDto.getMac())
                        .ewk(refundDto.getEwk())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(refundDto.getSerialNumber())
                        .setReaderNumber(refundDto.getCardReaderNumber())
                        .setFWFersion(refundDto.getFirmwareVersion())
                        .setRTP(refundDto.getReaderType().getCode())
                        .build());
    }

}
