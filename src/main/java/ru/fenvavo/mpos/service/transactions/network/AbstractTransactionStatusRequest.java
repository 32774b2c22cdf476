/*
 * Builds the request that reports a transaction's status, taking every value from a
 * TransactionStatusDto in the constructor. The same card and host data are written twice: once
 * into flat collectors (authorization, counters, card, transaction) and once into a PIData block
 * of fixed type HOST_CARD_STANDART. The raw entry method is also sent under CardMethod. The
 * constructor is protected, so instances come from subclasses or from this package.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;

public class AbstractTransactionStatusRequest extends BaseRequest {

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
     * Keeps the entry method in its raw CardTransTypeConv form; the PIData card block gets the
     * converted value instead.
     */
    @Expose
    @SerializedName("CardMethod")
    private CardTransTypeConv cardEntryType;

    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    protected AbstractTransactionStatusRequest(TransactionStatusDto transactionStatusDto) {
        super();

        // Only login and session identify the operator; the other two slots are null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                transactionStatusDto.getLogin(), null, transactionStatusDto.getSession(), null);

        this.countersRequestDataCollector = new CountersRequestDataCollector(
                transactionStatusDto.getTransactionNumber(), transactionStatusDto.getOperationalDayNumber(), null);

        // The card collector's method slot takes getCardMethod(), a different getter from the
        // getCardEntryType() used for the CardMethod field and the PIData block, so the two can
        // carry different values.
        this.cardRequestDataCollector = new CardRequestDataCollector(
                transactionStatusDto.getCardHolderName(), null, null, null, null, null,
                transactionStatusDto.getPan(), transactionStatusDto.getExpiryDate(), null,
                transactionStatusDto.getCardMethod(), null);

        // No amount, currency or original-transaction references are sent. Only the host outcome
        // is reported: receipt number, RRN, authorization code, terminal id, PIN flag, host
        // response code and terminal receipt.
        this.transactionRequestDataCollector = new TransactionRequestDataCollector(
                null, null, null, null, null,
                null, transactionStatusDto.getReceiptNumber(),
                transactionStatusDto.getRrn(), transactionStatusDto.getAuthorizationCode(),
                transactionStatusDto.getTerminalId(), transactionStatusDto.isPinEntered(),
                transactionStatusDto.getHostResponseCode(), transactionStatusDto.getTerminalReceipt(),
                null, null, null, null);

        this.cardEntryType = transactionStatusDto.getCardEntryType();

        // The PIData card block repeats the host outcome and adds the DTO's status, which the flat
        // collectors do not carry. The entry type goes through CardTransTypeConverter before it is
        // stored. Reader information holds only the serial number.
        this.pIdataContainer = new PIdataContainer(PIDataType.HOST_CARD_STANDART,
                new PIDataCardInformation.Builder()
                        .cardHolderName(transactionStatusDto.getCardHolderName())
                        .pan(transactionStatusDto.getPan())
                        .expDate(transactionStatusDto.getExpiryDate())
                        .cardMethod(new CardTransTypeConverter().convert(transactionStatusDto.getCardEntryType()))
                        .receiptNumber(transactionStatusDto.getReceiptNumber())
                        .rrn(transactionStatusDto.getRrn())
                        .acd(transactionStatusDto.getAuthorizationCode())
                        .terminalID(transactionStatusDto.getTerminalId())
                        .pinEntry(transactionStatusDto.isPinEntered())
                        .hostResponseCode(transactionStatusDto.getHostResponseCode())
                        .terminalReceipt(transactionStatusDto.getTerminalReceipt())
                        .status(transactionStatusDto.getStatus())
                        .build(),
                new PIDataReaderInformation.Builder().setSN(transactionStatusDto.getSerialNumber()).build());

    }

}
