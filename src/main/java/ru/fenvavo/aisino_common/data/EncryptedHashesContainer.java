package ru.fenvavo.aisino_common.data;

/**
 * MAC values of a transaction and of its automatic reversal, with the working keys (encrypted) they were made with.
 */
public class EncryptedHashesContainer {
    private String ewk;
    private String mac;
    private String autoReversalEwk;
    private String autoReversalMac;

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
}
