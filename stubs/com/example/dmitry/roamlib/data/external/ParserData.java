// Stand-in for com.example.dmitry.roamlib.data.external.ParserData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class ParserData {
    private String terminalCapabilities;
    private boolean pinByPass;
    private boolean requiredOnlinePin;
    private String t9f1d;
    private Limit limit;
    private Limit contactlessLimit;
    private TacsData tacsData;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private TypeCardFormatRoam typeCardFormatRoam;
    private TypeCardTransRoam typeCardTransRoam;

    public String getTerminalCapabilities() { return terminalCapabilities; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public boolean isPinByPass() { return pinByPass; }
    public void setPinByPass(boolean pinByPass) { this.pinByPass = pinByPass; }
    public boolean isRequiredOnlinePin() { return requiredOnlinePin; }
    public void setRequiredOnlinePin(boolean requiredOnlinePin) { this.requiredOnlinePin = requiredOnlinePin; }
    public String getT9f1d() { return t9f1d; }
    public void setT9f1d(String t9f1d) { this.t9f1d = t9f1d; }
    public Limit getLimit() { return limit; }
    public void setLimit(Limit limit) { this.limit = limit; }
    public Limit getContactlessLimit() { return contactlessLimit; }
    public void setContactlessLimit(Limit contactlessLimit) { this.contactlessLimit = contactlessLimit; }
    public TacsData getTacsData() { return tacsData; }
    public void setTacsData(TacsData tacsData) { this.tacsData = tacsData; }
    public String getTacDefault() { return tacDefault; }
    public void setTacDefault(String tacDefault) { this.tacDefault = tacDefault; }
    public String getTacDenial() { return tacDenial; }
    public void setTacDenial(String tacDenial) { this.tacDenial = tacDenial; }
    public String getTacOnline() { return tacOnline; }
    public void setTacOnline(String tacOnline) { this.tacOnline = tacOnline; }
    public TypeCardFormatRoam getTypeCardFormatRoam() { return typeCardFormatRoam; }
    public void setTypeCardFormatRoam(TypeCardFormatRoam typeCardFormatRoam) { this.typeCardFormatRoam = typeCardFormatRoam; }
    public TypeCardTransRoam getTypeCardTransRoam() { return typeCardTransRoam; }
    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) { this.typeCardTransRoam = typeCardTransRoam; }
}
