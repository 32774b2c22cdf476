package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.HostResponse;

/**
 * The host answer handed to the card: decision, authorisation code, issuer authentication data (91), response code (8A) and issuer scripts (71/72 TLV).
 */
public class PaymentCompleteTransactionData implements CompleteTransactionData {
    private HostResponse hostResponseCode;
    private EmvParamDataExternal emvParams;
    private String authCode;
    private String iAuthData;
    private String rspCode;
    private String script;

    private PaymentCompleteTransactionData(Builder builder) {
        this.hostResponseCode = builder.hostResponseCode;
        this.emvParams = builder.emvParams;
        this.authCode = builder.authCode;
        this.iAuthData = builder.iAuthData;
        this.rspCode = builder.rspCode;
        this.script = builder.script;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getScript() {
        return script;
    }

    public static class Builder {
        private HostResponse hostResponseCode;
        private EmvParamDataExternal emvParams;
        private String authCode;
        private String iAuthData;
        private String rspCode;
        private String script;

        public Builder(HostResponse hostResponseCode, EmvParamDataExternal emvParams) {
            this.hostResponseCode = hostResponseCode;
            this.emvParams = emvParams;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setiAuthData(String iAuthData) {
            this.iAuthData = iAuthData;
            return this;
        }

        public Builder setRspCode(String rspCode) {
            this.rspCode = rspCode;
            return this;
        }

        public Builder setScript(String script) {
            this.script = script;
            return this;
        }

        public PaymentCompleteTransactionData build() {
            return new PaymentCompleteTransactionData(this);
        }
    }
}
