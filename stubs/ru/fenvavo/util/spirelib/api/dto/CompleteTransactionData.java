// Stand-in for ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;

public class CompleteTransactionData {
    private final int sequenceNumber;
    private SpireResponseValue responseValue = SpireResponseValue.OK;

    public CompleteTransactionData(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public void setResponseValue(SpireResponseValue responseValue) { this.responseValue = responseValue; }
}
