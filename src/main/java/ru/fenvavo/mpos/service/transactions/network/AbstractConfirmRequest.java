/*
 * The constructor builds the whole confirm body from a ConfirmDto. It spreads the DTO's values
 * over four @IgnoreRoot data collectors plus top-level Phone, Email, Signature and PIData fields.
 * Values are read once here, so later changes to the ConfirmDto do not reach the request. The
 * one-argument constructor passes a null message type to BaseRequest.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

/**
 * Base of the requests that confirm a registered transaction (payment, refund, expense ...
 * Confirm): the session, the transaction's day and number, the customer's e-mail, phone and
 * signature for the receipt, and the card and host fields the card reader returned. The
 * payment-instrument block is sent only when the confirmation names its type.
 */
public abstract class AbstractConfirmRequest extends BaseRequest {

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
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Signature")
    private String signature;

    @Expose
    @SerializedName("PIData")
    private PIdataContainer pIdataContainer;

    public AbstractConfirmRequest(ConfirmDto confirmDto) {
        this(null, confirmDto);
    }

    public AbstractConfirmRequest(String messageType, ConfirmDto confirmDto) {
        super(messageType);
        // Only login and session are supplied; the second and fourth arguments are null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                confirmDto.getLogin(), null, confirmDto.getSession(), null);
        // Identifies the transaction being confirmed by its number and operational day; the third
        // argument is null.
        countersRequestDataCollector = new CountersRequestDataCollector(
                confirmDto.getTransactionNumber(), confirmDto.getOperationalDayNumber(), null);
        // The card reader's host fields fill positions seven to thirteen. pinEntered is mapped to
        // TRUE or null, never FALSE, so a confirmation without a PIN passes no false value here.
        transactionRequestDataCollector = new TransactionRequestDataCollector(null, null, null, null, null, null,
                confirmDto.getReceiptNumber(), confirmDto.getRrn(), confirmDto.getAuthorizationCode(),
                confirmDto.getTerminalId(), confirmDto.isPinEntered() ? Boolean.TRUE : null,
                confirmDto.getHostResponseCode(), confirmDto.getTerminalReceipt(), null, null, null, null);
        // The time is taken now, at construction, rather than from the DTO, and is paired with
        // TimeDataProvider's GMT offset. The two middle arguments are null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                TimeDataProvider.getCurrentTransactionTime(), null, null, TimeDataProvider.getGmtOffset());
        phone = confirmDto.getPhone();
        email = confirmDto.getEmail();
        signature = confirmDto.getSignature();
        // Both the PI data and its type must be non-null, otherwise pIdataContainer stays null.
        // Checking getPiData() first avoids a NullPointerException on getPiDataType().
        if (confirmDto.getPiData() != null && confirmDto.getPiData().getPiDataType() != null) {
            // Repeats the receipt, RRN, authorization, terminal and host fields, and adds holder
            // name, PAN, expiry and converted card method. Unlike above, pinEntry gets the plain
            // boolean, so false is passed on rather than turned into null.
            pIdataContainer = new PIdataContainer(confirmDto.getPiData().getPiDataType(),
                    new PIDataCardInformation.Builder()
                            .cardHolderName(confirmDto.getCardHolderName())
                            .pan(confirmDto.getPan())
                            .expDate(confirmDto.getExpiryDate())
                            .cardMethod(new CardTransTypeConverter().convert(confirmDto.getCardEntryType()))
                            .receiptNumber(confirmDto.getReceiptNumber())
                            .rrn(confirmDto.getRrn())
                            .acd(confirmDto.getAuthorizationCode())
                            .terminalID(confirmDto.getTerminalId())
                            .pinEntry(confirmDto.isPinEntered())
                            .hostResponseCode(confirmDto.getHostResponseCode())
                            .terminalReceipt(confirmDto.getTerminalReceipt())
                            .build(),
                    null);
        }
    }
}
