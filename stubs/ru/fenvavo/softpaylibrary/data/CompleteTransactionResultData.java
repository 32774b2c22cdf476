// Stand-in for ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.CompleteAction;
import ru.fenvavo.softpaylibrary.enums.CompleteType;

public class CompleteTransactionResultData {
    private final CompleteType completeType;
    private final CompleteAction completeAction;

    public CompleteTransactionResultData(CompleteType completeType, CompleteAction completeAction) {
        this.completeType = completeType;
        this.completeAction = completeAction;
    }

    public CompleteType getCompleteType() { return completeType; }
    public CompleteAction getCompleteAction() { return completeAction; }
}
