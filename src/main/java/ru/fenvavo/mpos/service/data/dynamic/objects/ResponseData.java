/*
 * Maps a "Readers" array whose entries each carry one integer "RTP" value.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal, unused")
public class ResponseData {

    @Expose
    @SerializedName("Readers")
    private ArrayList<ReadersInfo> readers;

    /**
     * Returns the stored list itself, which is null when the key was absent.
     */
    public ArrayList<ReadersInfo> getReaders() {
        return readers;
    }

    public static class ReadersInfo {
        /**
         * A missing "RTP" leaves this primitive at 0.
         */
        @Expose
        @SerializedName("RTP")
        private int rtp;

        public int getRtp() {
            return rtp;
        }
    }
}
