/*
 * Maps numeric message-type codes to request and response kinds. Each response code is its request
 * code plus 0x10, and getByCode scans values linearly.
 */
package ru.fenvavo.cardreaderlib.socket.enums;

public enum TietoMessageType {

    Authorization(0x1200),
    Reversal(0x1400),
    Reconciliation(0x1500),
    NetworkMng(0x1804),
    AuthorizationResponse(0x1210),
    ReversalResponse(0x1410),
    ReconciliationResponse(0x1510),
    NetworkMngResponse(0x1814);

    private final int code;

    TietoMessageType(int i) {
        code = i;
    }

    public int getCode() {
        return code;
    }

    public static TietoMessageType getByCode(int code) {
        for (TietoMessageType entry : TietoMessageType.values()) {
            if (entry.getCode() == code) {
                return entry;
            }
        }
        // Any code not listed, including a request code off by one, ends in this exception, never
        // null.
        throw new IllegalArgumentException("MessageReaders with code "
                + code + " does not exist");
    }
}
