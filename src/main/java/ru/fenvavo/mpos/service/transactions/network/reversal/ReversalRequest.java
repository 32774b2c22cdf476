/*
 * Builds the JSON body posted to /json/ReversalRegister to reverse an earlier transaction. The
 * main constructor copies a ReversalDto into five collector objects, the auto flag, the terminal
 * id and a PIData block. The card constructor runs the main constructor first, then replaces the
 * PIData block with full card and reader details when the reader is not a host reader.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;

@JsonPath("/json/ReversalRegister")
public class ReversalRequest extends BaseRequest {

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
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @SerializedName("Auto")
    private Boolean autoReversal;

    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Set in the main constructor and possibly replaced by the CardReversalDto constructor.
     */
    @Expose
    @SerializedName(value = "PIData")
    PIdataContainer pIdataContainer;



    public ReversalRequest(ReversalDto reversalDto) {
        super();
        // Only login and session are sent; the other authorization slots stay null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(reversalDto.getLogin(), null, reversalDto.getSession(), null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(reversalDto.getTransactionNumber(), reversalDto.getOperationalDayNumber(), null);
        // The original transaction number and original operational day number link this reversal
        // to the transaction being undone. getTransactionCurrency must not be null, because its
        // code is read directly.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(Long.valueOf(reversalDto.getTransactionAmount()), null, null, reversalDto.getTransactionCurrency().getCurrency3DigitCode(),
                reversalDto.getOriginalTransactionNumber(), reversalDto.getOriginalOperationalDayNumber(), null, null, null, null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(reversalDto.getTransactionPhoneTime(), null, reversalDto.getTransactionCoordinates(), reversalDto.getGmt());
        this.cardRequestDataCollector = new CardRequestDataCollector(null, null, null, null,
                null, null, reversalDto.getPan(), null, null, reversalDto.getCardMethod(), null);
        this.autoReversal = reversalDto.getAutoReversal();
        // deviceId comes from the BaseRequest base, not from the DTO. The DTO's own mobile
        // terminal id goes into PIData as rgid instead.
        this.mobileTerminalId = deviceId;
        // An explicit PIData type on the DTO takes priority. Otherwise the type is derived from
        // the money interaction type, with the second PIData argument set to true.
        PIDataType piDataType = reversalDto.getPiDataType() != null ? reversalDto.getPiDataType() : new PIData(reversalDto.getTransactionMoneyInteractionType(), true).getPiDataType();
        // Host-side PIData holds only the host response code, TID, rgid and MAC-related fields,
        // and no reader information.
        this.pIdataContainer = new PIdataContainer(piDataType,new PIDataCardInformation.Builder().hostResponseCode(reversalDto.getHostResponseCode()).terminalID(reversalDto.getTID()).rgid(reversalDto.getMobileTerminalId()).mac(reversalDto.getMac()).ewk(reversalDto.getEwk()).macDataContainer(reversalDto.getMacDataContainer()).build(),null);
    }

    /**
     * Starts from the generic reversal body. A null reader type or a host reader leaves that
     * PIData block unchanged.
     */
    public ReversalRequest(final CardReversalDto reversalDto, boolean isHostPrinting) {
    	this(reversalDto);
        if(reversalDto.getReaderType()!=null && !reversalDto.getReaderType().isHost()) {
            // For a non-host reader, PIData becomes CARD_STANDART with track, KSN, PAN, TLV, PIN
            // block and other card fields, plus the reader serial, number, firmware and type code.
            // Track length and fallback are sent as strings or null, and pinKsn is always null.
            this.pIdataContainer = new PIdataContainer(PIDataType.CARD_STANDART, new PIDataCardInformation.Builder().trackData(reversalDto.getTrackData()).trackLen(reversalDto.getTrackLength()==null? null:reversalDto.getTrackLength().toString()).ksn(reversalDto.getKeySerialNumber()).pan(reversalDto.getPan()).tlv(reversalDto.getTlv()).
                    expDate(reversalDto.getExpiryDate()).pinData(reversalDto.getPinBlock()).cardHolderName(reversalDto.getCardholderName()).cardMethod(reversalDto.getCardMethod()).fallback(reversalDto.getFallbackOperation()==null? null:reversalDto.getFallbackOperation().toString()).rgid(reversalDto.getMobileTerminalId()).
                    discretionaryData(reversalDto.getDiscretionaryData()).pinKsn(null).mac(reversalDto.getMac()).ewk(reversalDto.getEwk()).macDataContainer(reversalDto.getMacDataContainer()).build(), new PIDataReaderInformation.Builder().setSN(reversalDto.getSerialNumber()).
                    setReaderNumber(reversalDto.getCardReaderNumber()).setFWFersion(reversalDto.getFirmwareVersion()).setRTP(reversalDto.getReaderType().getCode()).build());
        }
    }


}
