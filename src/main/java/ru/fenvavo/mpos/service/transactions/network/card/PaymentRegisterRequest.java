/*
 * Builds the JSON body for registering a payment, from either a card DTO or a cash DTO, by copying
 * DTO values into six request-data collector objects and a PIData container. Each collector field
 * is marked @Expose and @IgnoreRoot, and pIdataContainer is serialized under the key PIData. The
 * card constructor fills all six collectors and hands the PIData block to createPiDataContainer.
 * The cash constructor leaves cardRequestDataCollector null and builds the PIData block inline,
 * sometimes adding an Alipay code. All work happens in the constructors, so an instance is
 * complete once it is created.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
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
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;

/**
 * Запрос на регистрацию транзакции оплаты
 */
@JsonPath("/json/PaymentRegister")
public class PaymentRegisterRequest extends BaseRequest {

    /**
     * Serialized under the key RTP. It starts at 12 and neither constructor changes it, so every
     * payment request sends that value.
     */
    @Expose
    @SerializedName("RTP")
    private int rtp = 12;

    /**
     * Each constructor assigns the collector fields below. A field a constructor skips stays null,
     * as cardRequestDataCollector does for cash payments.
     */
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
     * Constructor for card request
     *
     * @param cardPaymentRegisterDto dto
     */
    public PaymentRegisterRequest(CardPaymentRegisterDto cardPaymentRegisterDto) {
        // Only login and session come from the DTO; the second and fourth arguments are passed as
        // null.
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(cardPaymentRegisterDto.getLogin(), null,
                        cardPaymentRegisterDto.getSession(), null);

        // The last successful transaction number is sent only for card payments; the cash
        // constructor passes null in that position.
        countersRequestDataCollector =
                new CountersRequestDataCollector(cardPaymentRegisterDto.getTransactionNumber(),
                        cardPaymentRegisterDto.getOperationalDayNumber(),
                        cardPaymentRegisterDto.getLastSuccessfulTransactionNumber());

        // The key serial number goes both here and into the card collector below, so both blocks
        // carry the same KSN. The two null arguments are the positions where the refund request
        // puts the original transaction number and operational day.
        transactionRequestDataCollector =
                new TransactionRequestDataCollector(cardPaymentRegisterDto.getTransactionAmount(),
                        cardPaymentRegisterDto.getTransactionMoneyType(),
                        cardPaymentRegisterDto.getFallbackOperation(),
                        cardPaymentRegisterDto.getCurrencyCode(),
                        null,
                        null,
                        cardPaymentRegisterDto.getKeySerialNumber(), cardPaymentRegisterDto.getPinKsn(), cardPaymentRegisterDto.getAccountingSubject(),
                        cardPaymentRegisterDto.getTaxRate());

        // Holds the raw card data: track data and length, TLV, PAN, expiry, PIN block and card
        // method. createPiDataContainer copies the same values again into the PIData card block.
        cardRequestDataCollector =
                new CardRequestDataCollector(cardPaymentRegisterDto.getCardHolderName(),
                        null,
                        cardPaymentRegisterDto.getTrackData(),
                        cardPaymentRegisterDto.getTrackLength(),
                        cardPaymentRegisterDto.getTlv(),
                        cardPaymentRegisterDto.getKeySerialNumber(),
                        cardPaymentRegisterDto.getPan(),
                        cardPaymentRegisterDto.getExpiryDate(),
                        cardPaymentRegisterDto.getPinBlock(),
                        cardPaymentRegisterDto.getCardMethod(), cardPaymentRegisterDto.getPinKsn());

        // For card payments only the reader number and firmware version are set. The cash
        // constructor fills the terminal serial number position instead.
        cardReaderRequestDataCollector =
                new CardReaderRequestDataCollector(cardPaymentRegisterDto.getCardReaderNumber(),
                        null, null, null, null,
                        cardPaymentRegisterDto.getFirmwareVersion(), null);

        // Phone time, coordinates and GMT offset come straight from the DTO; the second argument
        // is left null.
        positionAndTimeRequestDataCollector =
                new PositionAndTimeRequestDataCollector(cardPaymentRegisterDto.getTransactionPhoneTime(),
                        null,
                        cardPaymentRegisterDto.getTransactionCoordinates(),
                        cardPaymentRegisterDto.getGmt());

        // The helper dereferences getReaderType() and getFallbackOperation(), so both must be
        // non-null for a card payment.
        pIdataContainer = createPiDataContainer(cardPaymentRegisterDto);
    }

    /**
     * Constructor for cash payment request
     *
     * @param cashPaymentRegisterDto dto
     */
    public PaymentRegisterRequest(CashPaymentRegisterDto cashPaymentRegisterDto) {
        // Cash payments reuse the same collectors but with terminal data in place of card data,
        // and no card collector is created.
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(cashPaymentRegisterDto.getLogin(), null,
                        cashPaymentRegisterDto.getSession(), null);

        countersRequestDataCollector =
                new CountersRequestDataCollector(cashPaymentRegisterDto.getTransactionNumber(),
                        cashPaymentRegisterDto.getOperationalDayNumber(),
                        null);

        // The currency is sent as the three-digit code of the DTO's currency object, and the KSN
        // comes from getKsn() rather than getKeySerialNumber(). The fallback and
        // original-transaction positions stay null.
        transactionRequestDataCollector =
                new TransactionRequestDataCollector(cashPaymentRegisterDto.getTransactionAmount(),
                        cashPaymentRegisterDto.getTransactionMoneyType(),
                        null,
                        cashPaymentRegisterDto.getTransactionCurrency().getCurrency3DigitCode(),
                        null, null, cashPaymentRegisterDto.getKsn(), cashPaymentRegisterDto.getPinKsn(), cashPaymentRegisterDto.getAccountingSubject(), cashPaymentRegisterDto.getTaxRate());

        // The terminal number goes in the reader-number position and the terminal serial number in
        // the fourth position.
        cardReaderRequestDataCollector =
                new CardReaderRequestDataCollector(cashPaymentRegisterDto.getTerminalNumber(), null, null,
                        cashPaymentRegisterDto.getTerminalSerialNumber(), null, null, null);

        positionAndTimeRequestDataCollector =
                new PositionAndTimeRequestDataCollector(cashPaymentRegisterDto.getTransactionPhoneTime(),
                        null,
                        cashPaymentRegisterDto.getTransactionCoordinates(),
                        cashPaymentRegisterDto.getGmt());

        // Stays null unless the Alipay branch below fills it; in that case PIdataContainer
        // receives null as its second argument.
        PIDataAlipayCode dataAlipayCode = null;
        // Both conditions are needed because the builder dereferences the identity code type
        // twice. A non-Alipay payment, or an Alipay payment with no identity code type, sends no
        // Alipay code.
        if (cashPaymentRegisterDto.getTransactionMoneyType() == TransactionMoneyType.ALIPAY && cashPaymentRegisterDto.getIdentityCodeType() != null) {
            dataAlipayCode = new PIDataAlipayCode.Builder()
                    .setCode(cashPaymentRegisterDto.getIdentityCodeType().getCode())
                    .setType(cashPaymentRegisterDto.getIdentityCodeType().getType().getCode())
                    .build();
        }


        // PIData is built from the money type with false as its second argument, whereas the card
        // path passes the reader type's isHost() value. The reader block reuses the terminal
        // serial number, terminal number and terminal type.
        pIdataContainer =
                new PIdataContainer(new PIData(cashPaymentRegisterDto.getTransactionMoneyType(), false).getPiDataType(), dataAlipayCode, new PIDataReaderInformation.Builder()
                        .setSN(cashPaymentRegisterDto.getTerminalSerialNumber())
                        .setReaderNumber(cashPaymentRegisterDto.getTerminalNumber())
                        .setRTP(cashPaymentRegisterDto.getTerminalType())
                        .build());
        // Email is set after construction because this constructor call takes only the type, the
        // Alipay code and the reader information.
        pIdataContainer.setEmail(cashPaymentRegisterDto.getEmail());
    }

    /**
     * Maps the card DTO onto the PIData container. The PIData type comes from the money type and
     * the reader type's isHost(), followed by a card-information block and a reader-information
     * block. The track length becomes a string only when present, so a null length gives a null
     * trackLen. The fallback flag is converted with toString() every time. Unlike the refund
     * request, this block also carries terminal ID, RRN, host response code, vendor data and the
     * TID array.
     */
    private PIdataContainer createPiDataContainer(CardPaymentRegisterDto cardPaymentRegisterDto) {
        return new PIdataContainer(new PIData(cardPaymentRegisterDto.getTransactionMoneyType(),
                cardPaymentRegisterDto.getReaderType().isHost()).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .trackData(cardPaymentRegisterDto.getTrackData())
                        .trackLen(cardPaymentRegisterDto.getTrackLength() != null ? cardPaymentRegisterDto.getTrackLength().toString() : null)
                        .ksn(cardPaymentRegisterDto.getKeySerialNumber())
                        .pan(cardPaymentRegisterDto.getPan())
                        .tlv(cardPaymentRegisterDto.getTlv())
                        .expDate(cardPaymentRegisterDto.getExpiryDate())
                        .pinData(cardPaymentRegisterDto.getPinBlock())
                        .cardHolderName(cardPaymentRegisterDto.getCardHolderName())
                        .pinEntry(cardPaymentRegisterDto.isPinEntry())
                        .cardMethod(cardPaymentRegisterDto.getCardMethod())
                        .fallback(cardPaymentRegisterDto.getFallbackOperation().toString())
                        .discretionaryData(cardPaymentRegisterDto.getDiscretionaryData())
                        .pinKsn(cardPaymentRegisterDto.getPinKsn())
                        .terminalID(cardPaymentRegisterDto.getTerminalId())
                        .rrn(cardPaymentRegisterDto.getRrn())
                        .hostResponseCode(cardPaymentRegisterDto.getHostCode())
                        .mac(cardPaymentRegisterDto.getMac())
                        .macDataContainer(cardPaymentRegisterDto.getMacDataContainer())
                        .setVendorData(cardPaymentRegisterDto.getVendorData())
                        .ewk(cardPaymentRegisterDto.getEwk())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(cardPaymentRegisterDto.getSerialNumber())
                        .setReaderNumber(cardPaymentRegisterDto.getCardReaderNumber())
                        .setFWFersion(cardPaymentRegisterDto.getFirmwareVersion())
                        .setRTP(cardPaymentRegisterDto.getReaderType().getCode())
                        .tidArray(cardPaymentRegisterDto.getTidArray())
                        .build());
    }

}
