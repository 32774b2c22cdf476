/*
 * Immutable result of reading one EMV tag: an error code, the raw bytes as given, the tag itself
 * and a flag saying whether the data is hex.
 */
package ru.fenvavo.asinalib.transaction;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class TlvTagResults {
    private final int errorCode;
    private final byte[] data;
    private final BaseEmvTag tag;
    private final boolean hex;

    public TlvTagResults(int errorCode, byte[] data, BaseEmvTag tag, boolean hex){
        this.errorCode = errorCode;
        this.data = data;
        this.tag = tag;
        this.hex = hex;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte[] getData() {
        return data;
    }

    public BaseEmvTag getTag() {
        return tag;
    }

    public boolean isHex() {
        return hex;
    }
}
