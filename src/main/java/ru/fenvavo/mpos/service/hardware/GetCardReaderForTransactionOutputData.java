/*
 * Immutable result of a transaction reader request: the outcome type, an optional error text, a
 * device list and the connected reader. The producing handler passes an empty ArrayList rather
 * than null for the list, and leaves the reader null on errors and on device lists.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class GetCardReaderForTransactionOutputData {

    private final ResultType resultType;
    private final String description;
    private final List<String> deviceList;
    private final CardReaderConv cardReader;

    public GetCardReaderForTransactionOutputData(
            ResultType resultType,
            String description,
            List<String> deviceList,
            CardReaderConv cardReader
    ) {
        this.resultType = resultType;
        this.description = description;
        // The list is stored as passed, not copied, so later changes to it show through this
        // object.
        this.deviceList = deviceList;
        this.cardReader = cardReader;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }
}
