/*
 * Builds the body of a parser request for the path /json/Parser from a ParserDto. The constructor
 * copies selected DTO values into three shared request collectors: authorization data, card data
 * and card reader data. Every collector slot that the constructor does not fill is passed as null.
 */
package ru.fenvavo.mpos.service.transactions.network.parser;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ParserDto;

@JsonPath(value = "/json/Parser")
public class ParserRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public ParserRequest(ParserDto parserTransactionData) {
        // Only the login and session are passed; the second and fourth authorization slots stay
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(parserTransactionData.getLogin(), null, parserTransactionData.getSession(), null);

        // Carries the raw card read: track data and its length, TLV, key serial number and card
        // method. The other six positions are null, so the argument order must match the
        // collector's constructor exactly.
        cardRequestDataCollector =
                new CardRequestDataCollector(null,
                        null,
                        parserTransactionData.getTrackData(),
                        parserTransactionData.getTrackLength(),
                        parserTransactionData.getTlv(),
                        parserTransactionData.getKeySerialNumber(),
                        null,
                        null,
                        null,
                        parserTransactionData.getCardMethod(),
                        null);

        // Describes the reader by its number, firmware version, error, type and serial number,
        // with four positions left null.
        cardReaderRequestDataCollector =
                new CardReaderRequestDataCollector(parserTransactionData.getCardReaderNumber(),
                        null,
                        null,
                        null,
                        null,
                        parserTransactionData.getFirmwareVersion(),
                        parserTransactionData.getReaderError(),
                        parserTransactionData.getReaderType(),
                        parserTransactionData.getSerialNumber()
                );
    }
}
