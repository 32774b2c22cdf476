/*
 * Card payment request annotated for a PaymentRegisterFailed path, built in one pass from a
 * CardPaymentRegisterDto. Six collectors each take their slice of the DTO: authorization,
 * counters, transaction, card, card reader, and position and time. A PIData container then carries
 * the card and reader data again in nested form, typed from the transaction money type and the
 * reader type's host flag. Unlike FinalRequest, this class extends BaseRequest directly, has a
 * public constructor and also sends a card-reader collector.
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
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;

@JsonPath("/json/PaymentRegisterFailed ")
public class PaymentRegisterFailedRequest  extends BaseRequest {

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
     * Package-private like FinalRequest's container, and serialized under PIData.
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    /**
     * The steps have no dependencies on one another: each collector and the container read only
     * the DTO, so their order can change.
     */
    public PaymentRegisterFailedRequest(CardPaymentRegisterDto dto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);

        // The third counter is the last successful transaction number, which FinalRequest leaves
        // null.
        countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(), dto.getOperationalDayNumber(),
                dto.getLastSuccessfulTransactionNumber());

        // Uses the 10-argument collector form. It sets amount, money type, fallback operation,
        // currency code, key serial number and PIN KSN, and leaves the other four arguments null.
        transactionRequestDataCollector = new TransactionRequestDataCollector(dto.getTransactionAmount(), dto.getTransactionMoneyType(), dto.getFallbackOperation(),
                dto.getCurrencyCode(), null, null,
                dto.getKeySerialNumber(), dto.getPinKsn(), null, null);
        // Unlike FinalRequest's card collector, this one also gets track data and length, TLV, key
        // serial number, PIN block and PIN KSN; only the second argument is null.
        this.cardRequestDataCollector = new CardRequestDataCollector(dto.getCardHolderName(), null, dto.getTrackData(),
                dto.getTrackLength(), dto.getTlv(), dto.getKeySerialNumber(), dto.getPan(), dto.getExpiryDate(), dto.getPinBlock(),
                dto.getCardMethod(), dto.getPinKsn());
        // Only the reader number and firmware version are set; the other five arguments are null.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(dto.getCardReaderNumber(), null,
                null, null, null, dto.getFirmwareVersion(), null);
        // Phone time, coordinates and the GMT value are set, as in FinalRequest.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                null, dto.getTransactionCoordinates(), dto.getGmt());

        // getReaderType() is read twice, for the host flag and the RTP code, so it must be
        // non-null, and getFallbackOperation() must be non-null for toString(). A track length of
        // 40 gives "40" and a null one gives null. Compared with FinalRequest, the card method
        // goes in unconverted and pinKsn is added. No receipt number, authorization code, terminal
        // receipt, status or MAC data is set.
        pIdataContainer = new PIdataContainer(new PIData(dto.getTransactionMoneyType(), dto.getReaderType().isHost())
                .getPiDataType(),
                new PIDataCardInformation.Builder()
                        .trackData(dto.getTrackData())
                        .trackLen(dto.getTrackLength() != null ? dto.getTrackLength().toString() : null)
                        .ksn(dto.getKeySerialNumber())
                        .pan(dto.getPan())
                        .tlv(dto.getTlv())
                        .expDate(dto.getExpiryDate())
                        .pinData(dto.getPinBlock())
                        .pinEntry(dto.isPinEntry())
                        .cardHolderName(dto.getCardHolderName())
                        .cardMethod(dto.getCardMethod())
                        .fallback(dto.getFallbackOperation().toString())
                        .discretionaryData(dto.getDiscretionaryData())
                        .pinKsn(dto.getPinKsn())
                        .terminalID(dto.getTerminalId())
                        .rrn(dto.getRrn())
                        .hostResponseCode(dto.getHostCode())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(dto.getSerialNumber())
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setFWFersion(dto.getFirmwareVersion())
                        .setRTP(dto.getReaderType().getCode())
                        .tidArray(dto.getTidArray())
                        .build());
    }
}
