// Stand-in for ru.fenvavo.util.spirelib.api.dto.RequestUpdateTransactionParametersAfterCardReadingData (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.dto;

public class RequestUpdateTransactionParametersAfterCardReadingData {
    private final String tacDenial, tacDefault, tacOnline, terminalCapabilities, applicationId;

    private RequestUpdateTransactionParametersAfterCardReadingData(Builder b) {
        tacDenial = b.tacDenial; tacDefault = b.tacDefault; tacOnline = b.tacOnline;
        terminalCapabilities = b.terminalCapabilities; applicationId = b.applicationId;
    }
    public String getTerminalCapabilities() { return terminalCapabilities; }

    public static class Builder {
        private String tacDenial, tacDefault, tacOnline, terminalCapabilities, applicationId;

        public Builder tacDenial(String v) { tacDenial = v; return this; }
        public Builder tacDefault(String v) { tacDefault = v; return this; }
        public Builder tacOnline(String v) { tacOnline = v; return this; }
        public Builder terminalCapabilities(String v) { terminalCapabilities = v; return this; }
        public Builder applicationId(String v) { applicationId = v; return this; }
        public RequestUpdateTransactionParametersAfterCardReadingData build() {
            return new RequestUpdateTransactionParametersAfterCardReadingData(this);
        }
    }
}
