// Stand-in for ru.fenvavo.util.d200lib.dto.TransactionInputData (PAX D200 reader SDK).
package ru.fenvavo.util.d200lib.dto;

import ru.fenvavo.util.d200lib.enums.OperationType;

public class TransactionInputData {

    private final long amount;
    private final OperationType operationType;
    private final String referenceNumber;

    public TransactionInputData(long amount, OperationType operationType, String referenceNumber) {
        this.amount = amount;
        this.operationType = operationType;
        this.referenceNumber = referenceNumber;
    }

    public long getAmount() {
        return amount;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
