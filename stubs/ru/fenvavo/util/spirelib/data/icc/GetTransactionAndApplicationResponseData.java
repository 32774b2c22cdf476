// Stand-in for ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.icc;

public class GetTransactionAndApplicationResponseData {
    private final String applicationId;

    public GetTransactionAndApplicationResponseData(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() { return applicationId; }
}
