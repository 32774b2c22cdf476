/*
 * Reader details that arrive inside websocket messages: id, type, serial number, terminal and two
 * key strings. Gson sets the fields directly. Only getters are offered, so values are read as
 * received and never changed here.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class ReaderWebsocket {

    @SerializedName("Id")
    private String id;

    @SerializedName("Type")
    private String type;

    @SerializedName("SerialNumber")
    private String serialNumber;

    @SerializedName("MacKey")
    private String macKey;

    @SerializedName("Terminal")
    private String terminal;

    @SerializedName("TerminalDerivationKey")
    private String terminalDerivationKey;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTerminalDerivationKey() {
        return terminalDerivationKey;
    }

}
