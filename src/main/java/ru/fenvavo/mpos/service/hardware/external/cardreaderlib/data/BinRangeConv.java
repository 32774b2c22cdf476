/*
 * Holds the TAC denial and terminal capabilities strings for one BIN range entry, set once in the
 * constructor and read by BinRangeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class BinRangeConv {

    private String tacDenial;
    private String terminalCapabilities;

    public BinRangeConv(String tacDenial, String terminalCapabilities) {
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
