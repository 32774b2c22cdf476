/*
 * Builds the request that asks for the status of the last operation, using the data a card payment
 * registration carried. Only two parts are serialized: the authorization collector with login and
 * session, and a PIData block. The block's card part copies the payment's card and host details,
 * and its reader part holds the serial number and the tid array. The PIData type is derived from
 * the transaction money type in the same way as in the refund register request.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;

@JsonPath("/json/LastOperationStatus")
public class LastOperationStatusRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    public LastOperationStatusRequest(CardPaymentRegisterDto cardPaymentRegisterDto) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                cardPaymentRegisterDto.getLogin(), null, cardPaymentRegisterDto.getSession(), null);
        // Unlike the register requests, no counters, amount or position are sent; the operation is
        // described only by the card, host and reader details below.
        this.pIdataContainer = new PIdataContainer(
                new PIData(cardPaymentRegisterDto.getTransactionMoneyType(), true).getPiDataType(),
                new PIDataCardInformation.Builder().pan(cardPaymentRegisterDto.getPan())
                        .expDate(cardPaymentRegisterDto.getExpiryDate())
                        .rrn(cardPaymentRegisterDto.getRrn())
                        .cardHolderName(cardPaymentRegisterDto.getCardHolderName())
                        .terminalID(cardPaymentRegisterDto.getTerminalId())
                        .hostResponseCode(cardPaymentRegisterDto.getHostCode())
                        .expDate(cardPaymentRegisterDto.getExpiryDate())
                        .cardMethod(cardPaymentRegisterDto.getCardMethod())
                        .acd(cardPaymentRegisterDto.getAcd())
                        .terminalReceipt(cardPaymentRegisterDto.getReceipt())
                        .build(),
                new PIDataReaderInformation.Builder().setSN(cardPaymentRegisterDto.getSerialNumber())
                        .tidArray(cardPaymentRegisterDto.getTidArray())
                        .build());
    }

}
