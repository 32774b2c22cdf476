/*
 * Immutable holder for the inputs of a terminal key load request: the user's login and session,
 * the key type to request, and the reader's serial number and type.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class LoadTerminalKeysRequestDto {

    private String login;
    private String session;
    private TerminalKeyType terminalKeyType;
    private String readerSerialNumber;
    private String readerType;

    /**
     * No argument is checked here. terminalKeyType must not be null, because
     * LoadTerminalKeysRequest calls getCode on it while building the key section.
     */
    public LoadTerminalKeysRequestDto(String login, String session, TerminalKeyType terminalKeyType,
                                      String readerSerialNumber, String readerType) {
        this.login = login;
        this.session = session;
        this.terminalKeyType = terminalKeyType;
        this.readerSerialNumber = readerSerialNumber;
        this.readerType = readerType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public String getReaderType() {
        return readerType;
    }

}
