// Stand-in for m4bank.ru.wangposlib.dto.VerificationOnlineData (WangPos smart-POS card SDK): the host's answer.
package m4bank.ru.wangposlib.dto;

import java.util.Map;

import m4bank.ru.wangposlib.enums.HostResponseCode;

public class VerificationOnlineData {
    private final HostResponseCode hostResponseCode;
    private final Map<String, String> tlvTags;
    private final String responseCode, authCode, authData, script;

    private VerificationOnlineData(Builder b) {
        hostResponseCode = b.hostResponseCode; tlvTags = b.tlvTags; responseCode = b.responseCode;
        authCode = b.authCode; authData = b.authData; script = b.script;
    }

    public HostResponseCode getHostResponseCode() { return hostResponseCode; }
    public String getResponseCode() { return responseCode; }

    public static class Builder {
        private final HostResponseCode hostResponseCode;
        private Map<String, String> tlvTags;
        private String responseCode, authCode, authData, script;

        public Builder(HostResponseCode hostResponseCode) { this.hostResponseCode = hostResponseCode; }
        public Builder setTlvTags(Map<String, String> v) { tlvTags = v; return this; }
        public Builder setResponseCode(String v) { responseCode = v; return this; }
        public Builder setAuthCode(String v) { authCode = v; return this; }
        public Builder setAuthData(String v) { authData = v; return this; }
        public Builder setScript(String v) { script = v; return this; }
        public VerificationOnlineData build() { return new VerificationOnlineData(this); }
    }
}
