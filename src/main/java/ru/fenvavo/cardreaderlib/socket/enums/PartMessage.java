/*
 * Lists parts of a socket message with their sizes; HEADER has size 6.
 */
package ru.fenvavo.cardreaderlib.socket.enums;

public enum  PartMessage {
    HEADER(6);

    private int size;

    PartMessage(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
