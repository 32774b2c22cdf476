// Stand-in for ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData (Spire reader SDK): the card's BIN range.
package ru.fenvavo.util.spirelib.data.icc;

public class UpdateTransactionDataResponseData {
    private final String binRange;

    public UpdateTransactionDataResponseData(String binRange) {
        this.binRange = binRange;
    }

    public String getBinRange() { return binRange; }
}
