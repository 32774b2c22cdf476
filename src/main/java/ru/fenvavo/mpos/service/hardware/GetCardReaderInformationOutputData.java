/*
 * Immutable result of a reader information request: outcome type, optional error text, the device
 * list and the converted reader information. Handlers set the description only on errors, pass an
 * empty list except for device-list events, and leave the information null unless the query
 * succeeded.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationOutputData {

    private final ResultType resultType;
    private final String description;
    private final List<String> deviceList;
    /**
     * Null on any failure, on device-list results, and for fully host readers in the combined
     * subclass.
     */
    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationOutputData(
            ResultType resultType,
            String description,
            List<String> deviceList,
            ReaderInfoConv cardReaderInformation
    ) {
        this.resultType = resultType;
        this.description = description;
        this.deviceList = deviceList;
        this.cardReaderInformation = cardReaderInformation;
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

    public ReaderInfoConv getCardReaderInformation() {
        return cardReaderInformation;
    }
}
