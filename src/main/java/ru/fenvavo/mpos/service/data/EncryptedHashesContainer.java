/*
 * Holds four string values, mac, ewk and their auto-reversal counterparts, in an immutable object
 * that can only be made through the nested Builder. Callers set any subset of the values on a
 * Builder, in any order, and then call build(). Values never set stay null, and the final fields
 * cannot change afterwards.
 */
package ru.fenvavo.mpos.service.data;

public class EncryptedHashesContainer {

    private final String mac;

    private final String autoReversalMac;

    private final String ewk;

    private final String autoReversalEwk;

    /**
     * Takes the Builder's values as they are at build() time, so changing the same Builder later
     * does not affect an object already built.
     */
    private EncryptedHashesContainer(Builder builder) {
        this.mac = builder.mac;
        this.autoReversalMac = builder.autoReversalMac;
        this.ewk = builder.ewk;
        this.autoReversalEwk = builder.autoReversalEwk;
    }

    public String getMac() {
        return mac;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    public static class Builder {
        private String mac;

        private String autoReversalMac;

        private String ewk;

        private String autoReversalEwk;

        public Builder mac(String transactionMac) {
            this.mac = transactionMac;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public Builder ewk(String transactionEwk) {
            this.ewk = transactionEwk;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
