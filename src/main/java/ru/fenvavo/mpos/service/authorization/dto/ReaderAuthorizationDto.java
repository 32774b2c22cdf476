/*
 * Holds a card reader's serial number and operator password as immutable values; the constructor
 * takes the serial number first, the reverse of the field order.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ReaderAuthorizationDto extends DataTransferObject {
    private final String password;
    private final String serialNumber;

    public ReaderAuthorizationDto(String serialNumber, String password) {
        this.password = password;
        this.serialNumber = serialNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
