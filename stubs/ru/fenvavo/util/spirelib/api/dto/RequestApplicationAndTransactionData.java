// Stand-in for ru.fenvavo.util.spirelib.api.dto.RequestApplicationAndTransactionData (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.dto;

public class RequestApplicationAndTransactionData {
    private final String applicationId;
    private final boolean pinByPass;

    private RequestApplicationAndTransactionData(Builder b) {
        applicationId = b.applicationId;
        pinByPass = b.pinByPass;
    }

    public static class Builder {
        private final String applicationId;
        private boolean pinByPass;

        public Builder(String applicationId) { this.applicationId = applicationId; }
        public Builder pinByPass(boolean v) { pinByPass = v; return this; }
        public RequestApplicationAndTransactionData build() { return new RequestApplicationAndTransactionData(this); }
    }
}
