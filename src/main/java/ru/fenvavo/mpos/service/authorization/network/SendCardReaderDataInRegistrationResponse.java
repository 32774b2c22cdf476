/*
 * Reply to the card-reader registration step, exposing the reader's number and type plus the
 * password complexity rule and hint through read-only getters.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendCardReaderDataInRegistrationResponse extends BaseResponse {

    private String passwordHint;

    private String passwordRegexp;

    private String readerNumber;

    private String readerTypeAsString;

    /**
     * Starts as UNKNOWN, so getCardReaderType returns UNKNOWN rather than null unless the field is
     * assigned.
     */
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getReaderTypeAsString() {
        return readerTypeAsString;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getPasswordRegexp() {
        return passwordRegexp;
    }

    public String getPasswordHint() {
        return passwordHint;
    }
}
