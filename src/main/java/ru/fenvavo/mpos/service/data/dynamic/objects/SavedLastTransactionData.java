/*
 * Snapshot of a transaction's PAN, amount, operational day, transaction number and reversal flag.
 * Its status starts as IN_PROCESS and is the only field that can change.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class SavedLastTransactionData {
    private final String pan;
    private final Long amount;
    private final Integer transNum;
    private final Integer operDay;
    private final Boolean acceptReversal;
    private Status status;

    /**
     * An empty snapshot: every data field is null except acceptReversal, which is false.
     */
    public SavedLastTransactionData() {
        this.pan = null;
        this.amount = null;
        this.transNum = null;
        this.operDay = null;
        this.acceptReversal = false;
        status = Status.IN_PROCESS;
    }

    /**
     * The parameter order puts operationalDay before TransactionNumber, the reverse of the field
     * order.
     */
    public SavedLastTransactionData(String PAN, Long amount, Integer operationalDay, Integer TransactionNumber, Boolean acceptReversal) {
        this.pan = PAN;
        this.amount = amount;
        this.transNum = TransactionNumber;
        this.operDay = operationalDay;
        this.acceptReversal = acceptReversal;
        status = Status.IN_PROCESS;
    }

    /**
     * Returns this, so a status can be set in the same expression that creates the snapshot.
     */
    public SavedLastTransactionData setStatus(Status status) {
        this.status = status;
        return this;
    }

    public String getPan() {
        return pan;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Boolean getAcceptReversal() {
        return acceptReversal;
    }

    public Status getStatus() {
        return status;
    }
}
