/*
 * Holds four terminal transaction qualifier strings: a main one plus cashback, cash and refund
 * variants. They are fixed at construction and read back through getters. Equality and hashing
 * both use all four values, so two instances built from the same four non-null strings compare
 * equal and hash alike.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Контейнер транзакционных квалификаторов
 */
public class TransactionQualifiersConv {
    /**
     * Transaction Qualifiers
     */
    private String terminalTransactionQualifier;
    /**
     * Transaction Qualifiers
     */
    private String terminalTransactionQualifierCashback;
    /**
     * Transaction Qualifiers
     */
    private String terminalTransactionQualifierCash;
    /**
     * Transaction Qualifiers
     */
    private String terminalTransactionQualifierRefund;

    /**
     * Заполнение контейнера транзакционных квалификаторов
     *
     * @param terminalTransactionQualifier         основной флаг транзакционного квалификатора
     * @param terminalTransactionQualifierCashback основной флаг транзакционного квалификатора кэшбэк
     * @param terminalTransactionQualifierCash     основной флаг транзакционного квалификатора операции с наличными
     * @param terminalTransactionQualifierRefund   основной флаг транзакционного квалификатора возврат покупки
     */
    public TransactionQualifiersConv(String terminalTransactionQualifier, String terminalTransactionQualifierCashback, String terminalTransactionQualifierCash, String terminalTransactionQualifierRefund) {
        // Values are stored as passed, without validation, so any of them may be null; nothing in
        // the class reassigns them afterwards.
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

    @Override
    public boolean equals(Object o) {
        // The identity check runs first, so an instance holding a null qualifier still equals
        // itself even though the field checks below would return false for it.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionQualifiersConv that = (TransactionQualifiersConv) o;
        // all qualifiers of the compared object must be set and match
        return that.getTerminalTransactionQualifier() != null && that.getTerminalTransactionQualifier().equals(this.terminalTransactionQualifier)
                && that.getTerminalTransactionQualifierCash() != null && that.getTerminalTransactionQualifierCash().equals(this.terminalTransactionQualifierCash)
                && that.getTerminalTransactionQualifierCashback() != null && that.getTerminalTransactionQualifierCashback().equals(this.terminalTransactionQualifierCashback)
                && that.getTerminalTransactionQualifierRefund() != null && that.getTerminalTransactionQualifierRefund().equals(this.terminalTransactionQualifierRefund);
    }

    @Override
    public int hashCode() {
        // Weights the main, cash, cashback and refund qualifiers by 31 cubed, 31 squared, 31 and
        // 1, with a null qualifier counting as 0; for example, if every hash were 1 the result is
        // 29791 + 961 + 31 + 1 = 30784. Large hashes wrap on int overflow, which still yields a
        // usable hash code.
        return 31 * 31 * 31 * (terminalTransactionQualifier != null ? terminalTransactionQualifier.hashCode() : 0)
                + 31 * 31 * (terminalTransactionQualifierCash != null ? terminalTransactionQualifierCash.hashCode() : 0)
                + 31 * (terminalTransactionQualifierCashback != null ? terminalTransactionQualifierCashback.hashCode() : 0)
                + (terminalTransactionQualifierRefund != null ? terminalTransactionQualifierRefund.hashCode() : 0);
    }
}
