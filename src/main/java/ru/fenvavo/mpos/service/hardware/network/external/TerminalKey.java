/*
 * Immutable holder for a terminal key as received from the network: its type, value and check
 * value. TerminalKeyToKeyDataConverter turns it into KeyData.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

public class TerminalKey {

    private TerminalKeyType terminalKeyType;
    private String terminalKeyValue;
    /**
     * Kept alongside the value so the key can be checked after transfer.
     */
    private String terminalKeyCheckValue;

    public TerminalKey(TerminalKeyType terminalKeyType, String terminalKeyValue, String terminalKeyCheckValue) {
        this.terminalKeyType = terminalKeyType;
        this.terminalKeyValue = terminalKeyValue;
        this.terminalKeyCheckValue = terminalKeyCheckValue;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getTerminalKeyValue() {
        return terminalKeyValue;
    }

    public String getTerminalKeyCheckValue() {
        return terminalKeyCheckValue;
    }
}
