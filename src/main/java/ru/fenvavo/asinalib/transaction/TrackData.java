/*
 * Carries magnetic-stripe data read from a card: three track buffers with their lengths, an error
 * code and an encrypted track that can be set after construction. toString renders all three
 * buffers through BCD-to-ASCII conversion.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.utils.CommonConvert;

public class TrackData{
    private final int dataLength = 128;
    private final int encryptedDataLength = 264;
    /**
     * The constructor replaces these 128-byte defaults, so the getters return the caller's
     * buffers.
     */
    private byte[] track1 = new byte[dataLength];
    private byte[] track2 = new byte[dataLength];
    private byte[] track3 = new byte[dataLength];
    private byte[] maskedPan = new byte[20];
    /**
     * Stays an empty 264-byte buffer until setEncryptedTrack replaces it.
     */
    private byte[] encryptedTrack = new byte[encryptedDataLength];
    private int errorCode;
    /**
     * Lengths are signed bytes, so a value above 127 reads back as negative.
     */
    private byte track1Len;
    private byte track2Len;
    private byte track3Len;

    public TrackData(int errorCode, byte[] track1, byte[] track2, byte[] track3, byte track1Len, byte track2Len, byte track3Len){
        this.errorCode = errorCode;
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.track1Len = track1Len;
        this.track2Len = track2Len;
        this.track3Len = track3Len;
    }

    public byte[] getMaskedPan() {
        return maskedPan;
    }

    public void setEncryptedTrack(byte[] ctTrack){
        this.encryptedTrack = ctTrack;
    }

    public byte[] getEncryptedTrack(){
        return this.encryptedTrack;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte getTrack1Len() {
        return track1Len;
    }

    public byte getTrack2Len() {
        return track2Len;
    }

    public byte getTrack3Len() {
        return track3Len;
    }

    @Override
    public String toString() {
        // Converts the whole buffers, not only the first trackNLen bytes.
        return String.format(" Track1: %s Track2: %s Track3: %s",
                CommonConvert.bcdToASCString(track1), CommonConvert.bcdToASCString(track2), CommonConvert.bcdToASCString(track3));
    }

    /**
     * Returns the constant 128, not the length of the stored arrays.
     */
    public int getDataLength() {
        return dataLength;
    }
}
