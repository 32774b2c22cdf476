package ru.fenvavo.asinalib.utils;

/**
 * Reads consecutive records of a buffer: a flag of fixed length, a big-endian length of lenLength
 * bytes, then that many value bytes. Each parse goes on from where the last one ended.
 */
public class TlvParser {
    private byte[] buffer = new byte[0];
    private int position;

    public void init(byte[] buffer) {
        this.buffer = buffer == null ? new byte[0] : buffer;
        this.position = 0;
    }

    /**
     * Reads the next record into flag (flagLength bytes) and value (clipped to value's size; the
     * rest of value is zeroed). Returns the record's value length, or -1 when the buffer ends
     * inside the record (nothing is read then).
     */
    public int parse(int flagLength, int lenLength, byte[] flag, byte[] value) {
        if (position + flagLength + lenLength > buffer.length) {
            return -1;
        }
        int length = 0;
        for (int i = 0; i < lenLength; i++) {
            length = (length << 8) | (buffer[position + flagLength + i] & 0xFF);
        }
        if (position + flagLength + lenLength + length > buffer.length) {
            return -1;
        }
        System.arraycopy(buffer, position, flag, 0, Math.min(flagLength, flag.length));
        java.util.Arrays.fill(value, (byte) 0);
        System.arraycopy(buffer, position + flagLength + lenLength, value, 0, Math.min(length, value.length));
        position += flagLength + lenLength + length;
        return length;
    }
}
