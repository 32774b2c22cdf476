/*
 * Builds the shared body of a card refund registration request from a CardRefundRegisterDto. The
 * constructor splits the DTO into four collectors (authorization, counters, transaction, position
 * and time), the terminal id and a PIData block. Subclasses supply the concrete request type.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

public abstract class AbstractRefundRegisterRequest extends BaseRequest {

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
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Protected, so subclasses can read or replace the PIData block after this constructor has
     * run.
     */
    @Expose
    @SerializedName("PIData")
    protected PIdataContainer pIdataContainer;


    public AbstractRefundRegisterRequest(CardRefundRegisterDto cardRefundRegisterDto) {
        super();
        // Only login and session are passed; the two other slots stay null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                cardRefundRegisterDto.getLogin(), null, cardRefundRegisterDto.getSession(), null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(
                cardRefundRegisterDto.getTransactionNumber(), cardRefundRegisterDto.getOperationalDayNumber(), null);
        // Amount, currency code and the original transaction's number and operational day tie the
        // refund to the operation it returns. getTransactionCurrency() is dereferenced here, so a
        // DTO without a currency throws NullPointerException.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(
                cardRefundRegisterDto.getTransactionAmount(), null, null,
                cardRefundRegisterDto.getTransactionCurrency().getCurrency3DigitCode(),
                cardRefundRegisterDto.getOriginalTransactionNumber(),
                cardRefundRegisterDto.getOriginalOperationalDayNumber(), null, null, null,
                null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                cardRefundRegisterDto.getTransactionPhoneTime(), null,
                cardRefundRegisterDto.getTransactionCoordinates(), cardRefundRegisterDto.getGmt());
        // Serialized under the Rgid key rather than under the field's own name.
        this.mobileTerminalId = cardRefundRegisterDto.getMobileTerminalId();

        // No card details are sent: the cast types the null so it binds to the
        // PIDataCardInformation parameter. The reader is described only by reader number, terminal
        // type and serial number. The PIData type comes from a PIData built from the money type
        // with the flag set to true.
        this.pIdataContainer = new PIdataContainer(
                new PIData(cardRefundRegisterDto.getTransactionMoneyType(), true).getPiDataType(),
                (PIDataCardInformation) null, new PIDataReaderInformation.Builder()
                        .setReaderNumber(cardRefundRegisterDto.getCardReaderNumber()).setRTP(cardRefundRegisterDto.getTerminalType())
                        .setSN(cardRefundRegisterDto.getTerminalSerialNumber()).build());

    }

}
