/*
 * Carries card-reader and user data as seven strings. They are filled through chainable setters
 * and read back through getters. No field is checked or required, so any field left unset stays
 * null.
 */
package ru.fenvavo.mpos.service.commons.data;

/**
 * A card reader's data sent at registration or when a reader is added: its code and PIN, serial
 * numbers and firmware, with the login and session of the user.
 */
public class CardReaderInformationDto extends DataTransferObject {

    private String code;
    private String pin;
    private String login;
    private String session;
    private String serialNumber;
    private String keySerialNumber;
    private String firmwareInformation;

    /**
     * Each fluent setter overwrites its field and returns this, so calls chain in any order, e.g.
     * new CardReaderInformationDto().code(c).pin(p).login(l). Calling one twice keeps the last
     * value.
     */
    public CardReaderInformationDto code(String code) {
        this.code = code;
        return this;
    }

    public CardReaderInformationDto pin(String pin) {
        this.pin = pin;
        return this;
    }

    public CardReaderInformationDto login(String login) {
        this.login = login;
        return this;
    }

    public CardReaderInformationDto session(String session) {
        this.session = session;
        return this;
    }

    public CardReaderInformationDto serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public CardReaderInformationDto keySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
        return this;
    }

    public CardReaderInformationDto firmwareInformation(String firmwareInformation) {
        this.firmwareInformation = firmwareInformation;
        return this;
    }

    /**
     * Getters return the stored references as set, and null for anything never set.
     */
    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getFirmwareInformation() {
        return firmwareInformation;
    }
}
