/*
 * Removes the first two characters from an encrypted track whose length is not a multiple of 8.
 * Example: 18 characters become 16, while 16 stay as they are. Null, and strings of two characters
 * or fewer, come back unchanged.
 */
package ru.fenvavo.cardreaderlib.util;

public class TrackCorrector {

    public static String correctEncryptedTrack(String track) {
        if (track == null) {
            return track;
        }
        if (track.length() > 2) {
            if (track.length() % 8 != 0) {
                return track.substring(2, track.length());
            }
        }
        return track;
    }

}
