/*
 * Holder that pairs a TAC denial string with a terminal capabilities string. Both are set once by
 * the constructor and read only through getters, with no format checks.
 */
package ru.fenvavo.cardreaderlib.data;

public class BinRange {
    private String tacDenial;
    private String terminalCapabilities;

    public BinRange(String tacDenial, String terminalCapabilities) {
        this.tacDenial = tacDenial;
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }
}
