/*
 * Shared body of the final card-transaction request, filled once from a FinalRequestDto. The
 * constructor copies DTO values into the authorization, counters, card, transaction and
 * position-and-time collectors. It then repeats much of the same card and reader data inside a
 * PIData container. The container's type comes from PIData for a CARD interaction and the DTO's
 * host flag. The constructor is protected, so instances come from subclasses such as
 * PaymentFinalRequest, which supply the JSON path. Every field is set once in the constructor and
 * nothing is shared between instances.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

public class FinalRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    /**
     * Raw entry type from the DTO, serialized as CardMethod; the PIData card block gets the same
     * value after conversion by CardTransTypeConverter.
     */
    @Expose
    @SerializedName("CardMethod")
    private CardTransTypeConv cardEntryType;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it.
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    protected FinalRequest(FinalRequestDto dto) {
        // Login and session are passed; the second and fourth arguments are null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);
        // Transaction and operational-day numbers are set and the third counter is null, whereas
        // PaymentRegisterFailedRequest passes the last successful transaction number there.
        countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(), dto.getOperationalDayNumber(), null);
        // Only holder name, PAN, expiry date and card method are set in the card collector; the
        // other seven arguments are null.
        cardRequestDataCollector = new CardRequestDataCollector(dto.getCardHolderName(), null, null, null, null, null, dto.getPan(), dto.getExpiryDate(), null, dto.getCardMethod(), null);
        // Uses the 17-argument collector form. It sets amount, currency code, receipt number, RRN,
        // authorization code, terminal ID, PIN-entered flag, host response code and terminal
        // receipt, and leaves the other eight arguments null.
        transactionRequestDataCollector = new TransactionRequestDataCollector(dto.getTransactionAmount(), null, null, dto.getCurrency3DigitCode(), null, null,
                dto.getReceiptNumber(), dto.getRrn(), dto.getAuthorizationCode(), dto.getTerminalId(), dto.isPinEntered(), dto.getHostResponseCode(),
                dto.getTerminalReceipt(), null, null, null, null);
        this.cardEntryType = dto.getCardEntryType();
        // getFallbackOperation() and getReaderType() must be non-null, since both are
        // dereferenced. A null track length gives a null trackLen and a length of 37 gives "37".
        this.pIdataContainer = new PIdataContainer(new PIData(TransactionMoneyInteractionType.CARD, dto.isHost()).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .cardHolderName(dto.getCardHolderName()).pan(dto.getPan()).expDate(dto.getExpiryDate())
                        .cardMethod(new CardTransTypeConverter().convert(dto.getCardEntryType())).receiptNumber(dto.getReceiptNumber())
                        .rrn(dto.getRrn()).acd(dto.getAuthorizationCode()).terminalID(dto.getTerminalId()).pinEntry(dto.isPinEntered())
                        .hostResponseCode(dto.getHostResponseCode()).terminalReceipt(dto.getTerminalReceipt())
                        .status(dto.getStatus()).trackData(dto.getTrackData())
                        .trackLen(dto.getTrackLength() != null ? dto.getTrackLength().toString() : null)
                        .fallback(dto.getFallbackOperation().toString()).discretionaryData(dto.getDiscretionaryData())
                        .setVendorData(dto.getVendorData()).rrn(dto.getRrn()).cardHolderName(dto.getCardHolderName())
                        .ksn(dto.getKeySerialNumber()).tlv(dto.getTlv()).pinData(dto.getPinBlock())
                        .mac(dto.getMacData()).ewk(dto.getEwk()).macDataContainer(dto.getMacDataContainer())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(dto.getSerialNumber())
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setFWFersion(dto.getFirmwareVersion())
                        .setRTP(dto.getReaderType().getCode())
                        .tidArray(dto.getTidArray())
                        .build());
        // Phone time, coordinates and the GMT value are set; the second argument is null.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                null, dto.getTransactionCoordinates(), dto.getGmt());
    }
}
