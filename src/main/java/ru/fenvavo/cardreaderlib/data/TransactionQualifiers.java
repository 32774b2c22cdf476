/*
 * Value object handed to TransactionComponents.setTerminalTransactionQualifiers, holding a general
 * qualifier plus separate ones for cashback, cash and refund; each getter returns exactly the
 * string the constructor received, null included, with no format check.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Immutable set of qualifier strings, one per kind of operation, all fixed in the constructor.
 * Serializable, so a TransactionComponents that holds one can be serialized too.
 */
public class TransactionQualifiers implements Serializable {
    private String terminalTransactionQualifier;
    private String terminalTransactionQualifierCashback;
    private String terminalTransactionQualifierCash;
    private String terminalTransactionQualifierRefund;

    /**
     * All four parameters are Strings, so passing them in an order other than general, cashback,
     * cash, refund compiles without error and silently mixes up what the getters return.
     */
    public TransactionQualifiers(String terminalTransactionQualifier, String terminalTransactionQualifierCashback,
                                 String terminalTransactionQualifierCash, String terminalTransactionQualifierRefund) {
        this.terminalTransactionQualifier = terminalTransactionQualifier;
        this.terminalTransactionQualifierCashback = terminalTransactionQualifierCashback;
        this.terminalTransactionQualifierCash = terminalTransactionQualifierCash;
        this.terminalTransactionQualifierRefund = terminalTransactionQualifierRefund;
    }

    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    public String getTerminalTransactionQualifierCashback() {
        return terminalTransactionQualifierCashback;
    }

    public String getTerminalTransactionQualifierCash() {
        return terminalTransactionQualifierCash;
    }

    public String getTerminalTransactionQualifierRefund() {
        return terminalTransactionQualifierRefund;
    }
}
