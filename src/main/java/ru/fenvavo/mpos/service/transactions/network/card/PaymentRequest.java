/*
 * Builds the body of a payment registration request from a PaymentDto. The constructor reads the
 * DTO once and spreads its values over six data collectors plus a PIData container, passing null
 * for the collector slots this request does not fill. Some card values, such as track data, the
 * key serial number, PAN and PIN KSN, go both into the collectors and into the container. The
 * class-level @JsonPath gives the request its path, and ExpenseRequest reuses this constructor
 * unchanged under its own path.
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
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;

@JsonPath("/json/PaymentRegister")
public class PaymentRequest extends BaseRequest {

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

    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;

    /**
     * Конструктор
     *
     * @param dto транспортный объект для создания запроса регистрации платежа
     */
    public PaymentRequest(PaymentDto dto) {

        // Login and session come from the DTO, while the second and fourth arguments are left null
        // for this request.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null,
                dto.getSession(), null);

        countersRequestDataCollector = new CountersRequestDataCollector(
                dto.getTransactionNumber(), dto.getOperationalDayNumber(),
                dto.getLastSuccessfulTransactionNumber());

        // The key serial number and PIN KSN appear here and again in the card collector and in the
        // PIData card information, so all three places carry the same values.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                dto.getTransactionAmount(), dto.getTransactionMoneyType(),
                dto.getFallbackOperation(), dto.getCurrencyCode(), null, null,
                dto.getKeySerialNumber(), dto.getPinKsn(), dto.getAccountingSubject(), dto.getTaxRate());

        cardRequestDataCollector = new CardRequestDataCollector(dto.getCardHolderName(), null, dto.getTrackData(),
                dto.getTrackLength(), dto.getTlv(),
                dto.getKeySerialNumber(), dto.getPan(), dto.getExpiryDate(),
                dto.getPinBlock(), dto.getCardMethod(), dto.getPinKsn());

        // Only the reader number and firmware version are set, and the other five arguments are
        // null.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(dto.getCardReaderNumber(), null,
                null, null, null, dto.getFirmwareVersion(), null);

        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                null, dto.getTransactionCoordinates(), dto.getGmt());

        // The PIData type comes from building a PIData from the money type and the reader's host
        // flag and keeping only its type. Track length is passed as its toString form, or as null
        // when the DTO has none. getFallbackOperation and getReaderType are used without null
        // checks, so both must be non-null or the constructor throws NullPointerException. The
        // reader type is read twice, once for the host flag and once for the RTP code.
        pIdataContainer = new PIdataContainer(new PIData(dto.getTransactionMoneyType(), dto.getReaderType().isHost()).getPiDataType(),
                new PIDataCardInformation.Builder().setTrackData(dto.getTrackData()).
                setTrackLen(dto.getTrackLength() != null ? dto.getTrackLength().toString() : null).
                setKsn(dto.getKeySerialNumber()).
                setPan(dto.getPan()).setTLV(dto.getTlv()).setExpDate(dto.getExpiryDate()).
                setPinData(dto.getPinBlock()).setCardHolderName(dto.getCardHolderName()).
                setPinEntry(dto.isPinEntry()).setCardMethod(dto.getCardMethod()).setFallback(dto.getFallbackOperation().
                toString()).discretionaryData(dto.getDiscretionaryData()).setPinKsn(dto.getPinKsn()).
                setTerminalID(dto.getTerminalId()).setRrn(dto.getRrn()).setHostResponseCode(dto.getHostCode()).
                setMacData(dto.getMacData()).setMacDataContainer(dto.getMacDataContainer()).
                setVendorData(dto.getVendorData()).build(),
            new PIDataReaderInformation.
                Builder().setSN(dto.getSerialNumber()).setReaderNumber(dto.getCardReaderNumber()).setFWFersion(dto.getFirmwareVersion()).
                setRTP(dto.getReaderType().getCode()).tidArray(dto.getTidArray()).build());
    }
}
