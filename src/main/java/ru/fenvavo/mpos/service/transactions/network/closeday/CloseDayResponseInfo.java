/*
 * One entry of the close-day results. Gson fills it from the keys TerminalExternalId,
 * HostResultCode and HostResultString, and it is exposed read-only through the three getters.
 */
package ru.fenvavo.mpos.service.transactions.network.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloseDayResponseInfo {

    @Expose
    @SerializedName("TerminalExternalId")
    String tid;

    @Expose
    @SerializedName("HostResultCode")
    String hostResultCode;

    @Expose
    @SerializedName("HostResultString")
    String hostResultString;

    public String getTid() {
        return tid;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultString() {
        return hostResultString;
    }
}
