/*
 * Carries a device string and an optional CardReaderConv as a DataTransferObject. Both fields are
 * final.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class SelectCardReaderDto extends DataTransferObject {

    private final String device;
    private final CardReaderConv cardReader;

    /**
     * Leaves cardReader null, so getCardReader returns null for objects built this way.
     */
    public SelectCardReaderDto(String device) {
        this.device = device;
        this.cardReader = null;
    }

    public SelectCardReaderDto(String device, CardReaderConv cardReader) {
        this.device = device;
        this.cardReader = cardReader;
    }

    public String getDevice() {
        return device;
    }

    /**
     * May return null, depending on which constructor built the object.
     */
    public CardReaderConv getCardReader() {
        return cardReader;
    }

}
