package ru.fenvavo.mpos.service.transactions.data;

/**
 * Contains information about state of transaction when the transaction is in progress of making on card reader.
 */
public class TransactionState {

    /**
     * is true only in that case, if the transaction was approved by card processing
     */
    private boolean confirmedByProcessing = false;
    /**
     * is true only in that case, if the transaction was declined by card reader
     */
    private boolean declinedByCardReader = false;

    /**
     * is true only in that case, if the transaction was confirmed by card reader
     */
    private boolean confirmedByCardReader = false;

    /**
     * These setters are package-private, so only classes in this package can change the state;
     * each flag only moves from false to true and is never reset here.
     */
    void cardReaderDeclining() {
        this.declinedByCardReader = true;
    }

    void cardReaderConfirming() {
        this.confirmedByCardReader = true;
    }

    void processingConfirmation() {
        this.confirmedByProcessing = true;
    }

    /**
     * Declined and confirmed by the card reader are separate flags, and nothing here stops both
     * from being true at once.
     */
    public boolean isConfirmedByProcessing() {
        return confirmedByProcessing;
    }

    public boolean isDeclinedByCardReader() {
        return declinedByCardReader;
    }

    public boolean isConfirmedByCardReader() {
        return confirmedByCardReader;
    }
}
