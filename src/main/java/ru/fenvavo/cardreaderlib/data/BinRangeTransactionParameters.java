/*
 * Unchangeable serializable bundle of three TAC strings and a terminal capabilities string, all
 * fixed at construction and read through getters.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and changing
 * fields or methods stops earlier serialized instances from being read.
 */
public class BinRangeTransactionParameters implements Serializable {

    private final String tacDefault;

    private final String tacDenial;

    private final String tacOnline;

    private final String terminalCapabilities;

    public BinRangeTransactionParameters(String tacDefault, String tacDenial,
                                         String tacOnline, String terminalCapabilities) {
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }
}
