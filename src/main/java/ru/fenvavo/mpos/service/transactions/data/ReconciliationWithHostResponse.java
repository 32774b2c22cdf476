/*
 * Holds a host reader's reconciliation result in final fields set once by the constructor, so an
 * instance never changes; the getters return the values as given.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * What a host card reader reports after reconciling with its host: the outcome, the reader's
 * result code (0 is success), the terminal, the host's receipt and the host's own result code.
 */
public class ReconciliationWithHostResponse {

    private final ResultType resultType;
    private final String description;
    /**
     * A primitive int, so it always has a value; the host's own code is kept separately as a
     * string.
     */
    private final int resultCode;
    private final String terminalId;
    /**
     * The receipt text is stored as received; nothing here checks that it is present.
     */
    private final String receipt;
    private final String hostResultCode;

    public ReconciliationWithHostResponse(ResultType resultType, String description, int resultCode,
                                          String terminalId, String receipt, String hostResultCode) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = resultCode;
        this.terminalId = terminalId;
        this.receipt = receipt;
        this.hostResultCode = hostResultCode;
    }

    public String getDescription() {
        return description;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }
}
