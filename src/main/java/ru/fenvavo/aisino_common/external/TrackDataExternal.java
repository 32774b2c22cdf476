/*
 * Holds three track strings and an encrypted track, which the four-argument constructor sets
 * together; only the encrypted track can be read back. The no-argument constructor leaves all four
 * null.
 */
package ru.fenvavo.aisino_common.external;

/**
 * Magnetic tracks of a read card and the encrypted track data sent to the host.
 */
public class TrackDataExternal {
    private String track1;
    private String track2;
    private String track3;
    private String encryptedTrack;

    public TrackDataExternal(String track1, String track2, String track3, String encryptedTrack) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.encryptedTrack = encryptedTrack;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public TrackDataExternal() {
    }
}
