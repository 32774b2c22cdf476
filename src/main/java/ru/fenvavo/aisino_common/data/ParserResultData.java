package ru.fenvavo.aisino_common.data;

/**
 * Settings the host gave for the card after it was read: contactless limits, terminal capabilities, terminal action codes, PIN bypass and forced online PIN.
 */
public class ParserResultData {
    private ContactlessLimit contactlessLimit;
    private String terminalCapabilities;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private boolean pinByPass;
    private boolean requiredOnlinePin;

    public ParserResultData() {
    }

    public ContactlessLimit getContactlessLimit() {
        return contactlessLimit;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public void setContactlessLimit(ContactlessLimit contactlessLimit) {
        this.contactlessLimit = contactlessLimit;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }
}
