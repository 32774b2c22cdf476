/*
 * Pairs a list of terminal ID strings with a result code; both are set only in the constructor and
 * read back through getters, and either may be null.
 */
package ru.fenvavo.cardreaderlib.readers;

import java.util.List;

public class TerminalIdResultDataConv {

    private List<String> terminalIdDataList = null;
    private String resultCode = null;

    public TerminalIdResultDataConv(List<String> terminalIdDataList, String resultCode) {
        this.terminalIdDataList = terminalIdDataList;
        this.resultCode = resultCode;
    }

    public List<String> getTerminalIdDataList() {
        return terminalIdDataList;
    }

    public String getResultCode() {
        return resultCode;
    }

}
