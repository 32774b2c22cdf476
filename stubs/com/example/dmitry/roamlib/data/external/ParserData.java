// Stand-in for com.example.dmitry.roamlib.data.external.ParserData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class ParserData {
    private String terminalCapabilities;
    private boolean pinByPass;
    private String t9f1d;
    private Limit limit;
    private TacsData tacsData;
    private TypeCardFormatRoam typeCardFormatRoam;
    private TypeCardTransRoam typeCardTransRoam;

    public String getTerminalCapabilities() { return terminalCapabilities; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public void setPinByPass(boolean pinByPass) { this.pinByPass = pinByPass; }
    public void setT9f1d(String t9f1d) { this.t9f1d = t9f1d; }
    public void setLimit(Limit limit) { this.limit = limit; }
    public void setTacsData(TacsData tacsData) { this.tacsData = tacsData; }
    public void setTypeCardFormatRoam(TypeCardFormatRoam typeCardFormatRoam) { this.typeCardFormatRoam = typeCardFormatRoam; }
    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) { this.typeCardTransRoam = typeCardTransRoam; }
}
