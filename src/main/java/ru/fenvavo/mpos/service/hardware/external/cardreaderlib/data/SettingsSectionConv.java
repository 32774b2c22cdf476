/*
 * Groups settings values for one section: TAC components, a contactless limit, a string named
 * t9f1d, terminal capabilities and two PIN flags, each with a plain getter and setter. Object
 * fields start null and both flags start false until they are set.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class SettingsSectionConv {

    private TacsComponentsConv tacsComponents = null;
    /**
     * Holds the ContactlessLimitConv by reference, so changes made through that object's setters
     * also show here.
     */
    private ContactlessLimitConv limit = null;
    /**
     * Strings are stored unchecked; null means not set.
     */
    private String t9f1d = null;
    private String terminalCapabilities = null;
    private boolean requiredOnlinePin;
    /**
     * The explicit false matches Java's default, as does the implicit value of requiredOnlinePin,
     * so both flags read false on a new instance.
     */
    private boolean pinByPassIsAllowed = false;

    public TacsComponentsConv getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponentsConv tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public ContactlessLimitConv getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimitConv limit) {
        this.limit = limit;
    }

    public String getT9f1d() {
        return t9f1d;
    }

    public void setT9f1d(String t9f1d) {
        this.t9f1d = t9f1d;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }

    public boolean isPinByPassIsAllowed() {
        return pinByPassIsAllowed;
    }

    public void setPinByPassIsAllowed(boolean pinByPassIsAllowed) {
        this.pinByPassIsAllowed = pinByPassIsAllowed;
    }

}
