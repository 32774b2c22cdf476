// Stand-in for ru.fenvavo.util.spirelib.api.dto.GoOnlineData (Spire reader SDK): the host answer for the card.
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;

public class GoOnlineData {
    private final SpireIccGoOnlineResult goOnlineResult;
    private final SpireIccIssuerResponse issuerResponse;
    private final String issuerAuthorizationResponseCode, issuerAuthenticationData, issuerScript;

    private GoOnlineData(Builder b) {
        goOnlineResult = b.goOnlineResult; issuerResponse = b.issuerResponse;
        issuerAuthorizationResponseCode = b.arc; issuerAuthenticationData = b.iad; issuerScript = b.script;
    }
    public String getIssuerAuthorizationResponseCode() { return issuerAuthorizationResponseCode; }

    public static class Builder {
        private SpireIccGoOnlineResult goOnlineResult;
        private SpireIccIssuerResponse issuerResponse;
        private String arc, iad, script;

        public Builder goOnlineResult(SpireIccGoOnlineResult v) { goOnlineResult = v; return this; }
        public Builder issuerResponse(SpireIccIssuerResponse v) { issuerResponse = v; return this; }
        public Builder issuerAuthorizationResponseCode(String v) { arc = v; return this; }
        public Builder issuerAuthenticationData(String v) { iad = v; return this; }
        public Builder issuerScript(String v) { script = v; return this; }
        public GoOnlineData build() { return new GoOnlineData(this); }
    }
}
