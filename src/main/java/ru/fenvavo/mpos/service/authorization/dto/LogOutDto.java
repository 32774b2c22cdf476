/*
 * An immutable wrapper around one session string set in the constructor; a null session is stored
 * as given.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The session to close.
 */
public class LogOutDto extends DataTransferObject {

    private final String session;

    public LogOutDto(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }
}
