/*
 * Holds the registration fields fixed by the constructor. Only the password is non-final and has a
 * setter, so it alone can change after construction.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Registration of a user with a card reader: login and password, and the reader's code, PIN,
 * serial numbers and firmware.
 */
public class RegisterDto extends DataTransferObject {

    private final String login;
    /**
     * The one mutable field; the login and all reader data cannot be changed once set.
     */
    private String password;
    private final String code;
    private final String pin;
    private final String serialNumber;
    private final String keySerialNumber;
    private final String cardReaderFirmwareInformation;

    /**
     * Takes seven strings of the same type by position, so swapping code with pin, or serialNumber
     * with keySerialNumber, still compiles and silently stores the wrong values.
     */
    public RegisterDto(String login, String password, String code, String pin, String serialNumber,
                       String keySerialNumber, String cardReaderFirmwareInformation) {
        this.login = login;
        this.password = password;
        this.code = code;
        this.pin = pin;
        this.serialNumber = serialNumber;
        this.keySerialNumber = keySerialNumber;
        this.cardReaderFirmwareInformation = cardReaderFirmwareInformation;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getCardReaderFirmwareInformation() {
        return cardReaderFirmwareInformation;
    }
}
