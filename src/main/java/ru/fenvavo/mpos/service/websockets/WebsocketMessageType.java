/*
 * Maps each websocket message type to the key used in its subscription queue name and its reply
 * destination.
 */
package ru.fenvavo.mpos.service.websockets;

public enum WebsocketMessageType {

    MAC_DATA("mac_generation"),
    CHECK_KCV("check_kcv"),
    ENCRYPT_BY_CUSTOM_DERIVATION_KEY_MAC("session_key_generation"),
    ENCRYPT_BY_CUSTOM_DERIVATION_KEY_TRIPLE_DES("secure_key_generation");

    private final String key;

    WebsocketMessageType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
