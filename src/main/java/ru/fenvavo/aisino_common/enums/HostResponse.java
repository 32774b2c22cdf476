/*
 * Maps the host's decision to the integer getCode returns: approve is 0, denial 1 and refer 2, in
 * declaration order.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * The host's answer handed to the card at completion, with the EMV kernel's code for it.
 */
public enum HostResponse {
    ONLINE_APPROVE(0),
    ONLINE_DENIAL(1),
    ONLINE_REFER(2);

    private final int code;

    HostResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
