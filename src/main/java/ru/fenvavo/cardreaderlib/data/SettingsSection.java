/*
 * Mutable bean of terminal settings. Every field starts unset (null or false) and is filled
 * through setters, so code reading it must treat a null as a setting that was not supplied. It is
 * Serializable, so it can be passed between components as one object; for that to work, non-null
 * TacsComponents and ContactlessLimit values must be serializable too.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Terminal settings applied to a card after it is read: TACs, contactless limits, tag 9F1D,
 * terminal capabilities and the PIN rules.
 */
public class SettingsSection implements Serializable {

    private TacsComponents tacsComponents = null;
    private ContactlessLimit limit = null;
    /**
     * Stored as the raw string passed to the setter; no format or length is checked here.
     */
    private String t9f1d = null;
    private String terminalCapabilities = null;
    /**
     * Unlike pinByPassIsAllowed it has no initializer, but a boolean field starts as false anyway.
     */
    private boolean requiredOnlinePin;
    private boolean pinByPassIsAllowed = false;

    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimit limit) {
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
