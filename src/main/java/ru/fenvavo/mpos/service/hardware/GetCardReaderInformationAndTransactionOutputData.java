/*
 * Extends the information result with the connected reader, so a single object reports both the
 * reader for a transaction and its information. Either part may be null: a fully host reader has
 * no information, and disconnects or connect errors have neither.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationAndTransactionOutputData extends GetCardReaderInformationOutputData {

    private final CardReaderConv cardReader;

    public GetCardReaderInformationAndTransactionOutputData(
            ResultType resultType,
            String description,
            List<String> deviceList,
            CardReaderConv cardReader,
            ReaderInfoConv cardReaderInformation
    ) {
        super(resultType, description, deviceList, cardReaderInformation);
        this.cardReader = cardReader;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }
}
