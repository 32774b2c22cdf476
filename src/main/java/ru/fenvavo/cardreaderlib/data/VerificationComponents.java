/*
 * Mutable serializable carrier for what came back from host verification: a TLV string, an
 * authorization code, a reversal flag, a skip flag and the host answer, filled through setters and
 * rendered for logs by toString.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class VerificationComponents implements Serializable {

    private String tlv;
    private String authCode;
    /**
     * Boxed Boolean, so it has a third state, null, when never set, and unboxing it into a boolean
     * before the setter has run throws NullPointerException; skipCompleteTransaction is a
     * primitive defaulting to false instead.
     */
    private Boolean autoReversal;
    private boolean skipCompleteTransaction = false;
    private HostAnswerResult hostAnswerResult;

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public void setAutoReversal(Boolean autoReversal) {
        this.autoReversal = autoReversal;
    }

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }

    public HostAnswerResult getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResult hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }

    /**
     * hostAnswerResult is checked for null because name() would throw on it; the other fields need
     * no check, since %s prints a null argument as "null".
     */
    @Override
    public String toString() {
        return String.format("VerificationComponents: tlv = %s, authcode = %s, autoReversal = %s, " +
                        "skipCompleteTransaction = %s, hostAnswer = %s", tlv, authCode, autoReversal, skipCompleteTransaction,
                hostAnswerResult == null ? "null" : hostAnswerResult.name());
    }
}
