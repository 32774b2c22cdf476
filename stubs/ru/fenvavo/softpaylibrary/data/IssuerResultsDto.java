// Stand-in for ru.fenvavo.softpaylibrary.data.IssuerResultsDto (SoftPOS NFC payment SDK): the host's answer for the card.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.HostResponse;

public class IssuerResultsDto {
    private final HostResponse hostResponse;
    private final String authCode, authData, script, tlv;

    private IssuerResultsDto(Builder b) {
        hostResponse = b.hostResponse; authCode = b.authCode; authData = b.authData; script = b.script; tlv = b.tlv;
    }

    public HostResponse getHostResponse() { return hostResponse; }
    public String getAuthCode() { return authCode; }

    public static class Builder {
        private final HostResponse hostResponse;
        private String authCode, authData, script, tlv;

        public Builder(HostResponse hostResponse) { this.hostResponse = hostResponse; }
        public Builder setAuthCode(String v) { authCode = v; return this; }
        public Builder setAuthData(String v) { authData = v; return this; }
        public Builder setScript(String v) { script = v; return this; }
        public Builder setTlv(String v) { tlv = v; return this; }
        public IssuerResultsDto build() { return new IssuerResultsDto(this); }
    }
}
