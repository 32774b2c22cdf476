/*
 * Holds, per payment system, a protocol code, registered application provider identifier, terminal
 * application version and three terminal action codes, all exposed through plain getters.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum PaymentSystem {

    /**
     * Every field here is an empty string, so callers get a string rather than null for an unset
     * value.
     */
    DEFAULT("", "", "", "", "", ""),
    /**
     * VISA and MASTER_CARD are the only constants with all six values set; AMEX adds only a rid,
     * and the rest carry just the code.
     */
    VISA("VISA", "A000000003", "0096", "DC4000A800", "0010000000", "DC4004F800"),
    MASTER_CARD("MASTERCARD", "A000000004", "0002", "FE50BCA000", "0000000000", "FE50BCF800"),
    MAESTRO("MAESTRO", "", "", "", "", ""),
    AMEX("AMEX", "A000000025", "", "", "", ""),
    CHINA_UNION_PAY("CHUP", "", "", "", "", ""),
    TCARD("TCARD", "", "", "", "", ""),
    UZCARD("UZCARD", "", "", "", "", ""),
    BELCARD("BELCARD", "", "", "", "", ""),
    MIR("MIR", "", "", "", "", "");

    // Protocol Communication Device Code
    private final String code;

    // Registered application provider identifier
    private final String rid;

    // Application Version Number(Terminal)
    private final String applicationVersionNumber;

    // Default Denial Online
    private final String terminalActionCodeDefault;
    /**
     * Denial and online codes follow the default one in the constructor's argument order, which
     * every constant must keep.
     */
    private final String terminalActionCodeDenial;
    private final String terminalActionCodeOnline;

    PaymentSystem(String code, String rid, String applicationVersionNumber,
                  String terminalActionCodeDefault, String terminalActionCodeDenial, String terminalActionCodeOnline) {
        this.code = code;
        this.rid = rid;
        this.applicationVersionNumber = applicationVersionNumber;
        this.terminalActionCodeDefault = terminalActionCodeDefault;
        this.terminalActionCodeDenial = terminalActionCodeDenial;
        this.terminalActionCodeOnline = terminalActionCodeOnline;
    }

    public String getCode() {
        return code;
    }

    public String getRid() {
        return rid;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }
}
