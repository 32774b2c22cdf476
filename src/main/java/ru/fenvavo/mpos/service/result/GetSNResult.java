/*
 * Adds a reader serial number to a result that carries only its type, so its description and
 * server code stay null.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * A card reader's serial number (read from the reader or scanned as a bar code).
 */
public class GetSNResult extends Result {

    private final String serialNumber;

    public GetSNResult(ResultType resultType, String serialNumber) {
        super(resultType);
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
