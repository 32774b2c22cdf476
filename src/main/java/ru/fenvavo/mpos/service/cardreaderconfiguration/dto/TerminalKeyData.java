/*
 * One terminal key as Gson maps it to JSON under the Type, Value and CheckValue keys. Key load
 * requests send it with only the type filled, and LoadTerminalKeysResponse reads it back from the
 * server.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class TerminalKeyData {

    @Expose
    @SerializedName("Type")
    private String terminalKeyType;
    @Expose
    @SerializedName("Value")
    private String terminalKeyValue;
    @Expose
    @SerializedName("CheckValue")
    private String terminalKeyCheckValue;

    public TerminalKeyData(String terminalKeyType, String terminalKeyValue, String terminalKeyCheckValue) {
        this.terminalKeyType = terminalKeyType;
        this.terminalKeyValue = terminalKeyValue;
        this.terminalKeyCheckValue = terminalKeyCheckValue;
    }

    public TerminalKeyType getTerminalKeyType() {
        // Each call converts the stored code through TerminalKeyType.getByCode, so the result
        // depends on how that lookup handles an unknown or null code.
        return TerminalKeyType.getByCode(terminalKeyType);
    }

    public String getTerminalKeyValue() {
        return terminalKeyValue;
    }

    public String getTerminalKeyCheckValue() {
        return terminalKeyCheckValue;
    }

}
