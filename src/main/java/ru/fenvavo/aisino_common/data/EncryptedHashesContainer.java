package ru.fenvavo.aisino_common.data;

/**
 * MAC values of a transaction and of its automatic reversal, with the working keys (encrypted) they were made with.
 */
public class EncryptedHashesContainer {
    private String ewk;
    private String mac;
    private String autoReversalEwk;
    private String autoReversalMac;

    private EncryptedHashesContainer(Builder builder) {
        this.ewk = builder.ewk;
        this.mac = builder.mac;
        this.autoReversalEwk = builder.autoReversalEwk;
        this.autoReversalMac = builder.autoReversalMac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getMac() {
        return mac;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public static class Builder {
        private String ewk;
        private String mac;
        private String autoReversalEwk;
        private String autoReversalMac;

        public Builder() {
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
