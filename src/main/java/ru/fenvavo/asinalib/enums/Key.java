package ru.fenvavo.asinalib.enums;

/**
 * Keys of the reader's PIN pad with their slot: transport (layer) key, terminal master key and
 * the data, MAC and PIN session keys; PLAIN stands for a key written in clear.
 */
public enum Key {
    PLAIN(0x00),
    TLK(0x04),
    TMK(0x00),
    TDK(0x03),
    TAK(0x02),
    TPK(0x01);

    private final int index;

    Key(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
