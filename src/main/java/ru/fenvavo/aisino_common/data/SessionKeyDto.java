/*
 * Pairs the key material with a session key type. The controller picks both the slot and the
 * master key for the write from that type, and both fields are fixed in the constructor.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * A session (working) key to write under its master key.
 */
public class SessionKeyDto {
    private KeyData keyData;
    private SessionKeyType sessionKeyType;

    public SessionKeyDto(KeyData keyData, SessionKeyType sessionKeyType) {
        this.keyData = keyData;
        this.sessionKeyType = sessionKeyType;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public SessionKeyType getSessionKeyType() {
        return sessionKeyType;
    }
}
