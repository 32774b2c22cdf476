// Stand-in for ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.etc;

public class TransactionTerminationResponseData {
    private final TransactionTerminationReason reason;

    public TransactionTerminationResponseData(TransactionTerminationReason reason) {
        this.reason = reason;
    }

    public TransactionTerminationReason getTransactionTerminationReason() {
        return reason;
    }
}
