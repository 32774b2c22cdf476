/*
 * Holds the details of one card transaction for printing on a slip: terminal and card data, host
 * reply codes, status, date, contact fields and a signature string. Values are collected through
 * the nested Builder, whose setters each return the same builder so calls can be chained, and
 * build() copies them into a new object whose fields are final and exposed only through getters.
 * No setter or build() checks its input, so any field left unset, or set to null, is read back as
 * null. build() may be called more than once on the same builder, and each call yields a separate
 * object holding the same references.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class TransactionSlipData {
    private final String currencyCode;
    private final String terminalNumber;
    private final String typeCard;
    /**
     * Kept separate from originalPan; the two are stored and read independently, and nothing here
     * derives one from the other.
     */
    private final String pan;
    private final String cardHolderName;
    private final String authCode;
    private final String rrn;
    private final String applicationId;
    private final String terminalVerificationResults;
    private final String hostResultCode;
    private final TransactionStatus transactionStatus;
    /**
     * The Date reference passed to the builder is stored as is, so a caller that later changes
     * that Date object also changes what getTransactionDate returns.
     */
    private final Date transactionDate;
    private final String applicationLabel;
    private final String originalPan;
    /**
     * Filled by Builder.typeVerification, not by a setter named verification, so a search for the
     * field name alone misses its setter.
     */
    private final ExternalVerificationType verification;
    private final CardTransTypeConv interaction;
    private final String signature;
    private final String email;
    private final String phone;

    /**
     * Copies every builder field one to one; a new field must be added here, in the Builder and as
     * a getter, or it silently stays null.
     */
    private TransactionSlipData(Builder builder) {
        this.currencyCode = builder.currencyCode;
        this.terminalNumber = builder.terminalNumber;
        this.typeCard = builder.typeCard;
        this.pan = builder.pan;
        this.cardHolderName = builder.cardHolderName;
        this.authCode = builder.authCode;
        this.rrn = builder.rrn;
        this.applicationId = builder.applicationId;
        this.terminalVerificationResults = builder.terminalVerificationResults;
        this.hostResultCode = builder.hostResultCode;
        this.transactionStatus = builder.transactionStatus;
        this.transactionDate = builder.transactionDate;
        this.applicationLabel = builder.applicationLabel;
        this.originalPan = builder.originalPan;
        this.verification = builder.verification;
        this.interaction = builder.interaction;
        this.signature = builder.signature;
        this.email = builder.email;
        this.phone = builder.phone;
    }

    public String getOriginalPan() {
        return originalPan;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public ExternalVerificationType getVerification() {
        return verification;
    }

    public CardTransTypeConv getInteraction() {
        return interaction;
    }

    public String getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Mutable staging object; its fields start as null and keep the last value given, so calling a
     * setter twice keeps only the second value.
     */
    public static class Builder {
        private String originalPan;
        private String applicationLabel;
        private String currencyCode;
        private String rrn;
        private String applicationId;
        private String terminalNumber;
        private String typeCard;
        private String pan;
        private String cardHolderName;
        private String authCode;
        private String hostResultCode;
        private TransactionStatus transactionStatus;
        private Date transactionDate;
        private String terminalVerificationResults;
        private ExternalVerificationType verification;
        private CardTransTypeConv interaction;
        private String signature;
        private String email;
        private String phone;

        public Builder originalPan(String originalPan) {
            this.originalPan = originalPan;
            return this;
        }

        public Builder applicationLabel(String applicationLabel) {
            this.applicationLabel = applicationLabel;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder terminalVerificationResults(String terminalVerificationResults) {
            this.terminalVerificationResults = terminalVerificationResults;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder typeCard(String typeCard) {
            this.typeCard = typeCard;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        public Builder transactionStatus(TransactionStatus transactionStatus) {
            this.transactionStatus = transactionStatus;
            return this;
        }

        public Builder transactionDate(Date transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }

        public Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        /**
         * Sets the verification field; getVerification returns this value.
         */
        public Builder typeVerification(ExternalVerificationType verification) {
            this.verification = verification;
            return this;
        }

        public Builder interaction(CardTransTypeConv interaction) {
            this.interaction = interaction;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * Takes a snapshot of the builder's current values; later setter calls on this builder do
         * not affect objects already built.
         */
        public TransactionSlipData build() {
            return new TransactionSlipData(this);
        }
    }
}
