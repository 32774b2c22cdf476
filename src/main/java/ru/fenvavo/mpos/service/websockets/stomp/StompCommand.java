/*
 * Lists the STOMP frame commands the client handles. fromValue trims the frame's command line,
 * matches it case-sensitively against the constant names, and returns UNKNOWN for null or any
 * unmatched text, so callers never get null.
 */
package ru.fenvavo.mpos.service.websockets.stomp;

/**
 * STOMP 1.2 frame commands; a frame starts with the command's name.
 */
public enum StompCommand {
    CONNECT,
    CONNECTED,
    SEND,
    SUBSCRIBE,
    MESSAGE,
    RECEIPT,
    ERROR,
    UNKNOWN;

    /**
     * The command named by the frame's first line; UNKNOWN for anything else.
     */
    public static StompCommand fromValue(String value) {
        if (value != null) {
            String name = value.trim();
            for (StompCommand command : values()) {
                // The match is exact, so "connected" in lower case falls through to UNKNOWN.
                if (command.name().equals(name)) {
                    return command;
                }
            }
        }
        return UNKNOWN;
    }
}
