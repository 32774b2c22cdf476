/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.data;

import java.util.Date;

import m4bank.ru.fiscalprinterlibrary.enums.InteractionType;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionStatusEnum;
import m4bank.ru.fiscalprinterlibrary.enums.TypeVerification;

/**
 * Immutable card-payment result used for receipt data. Every field is optional and left null when
 * its builder setter was not called.
 */
public class TransactionData {

    /**
     * Both originalPan and pan are kept and passed through unchanged. Any masking is up to the
     * caller.
     */
    private final String originalPan;
    private final String applicationLabel;
    private final String terminalVerificationResults;
    private final String rrn;
    private final String applicationId;
    private final String typeCard;
    private final String pan;
    private final String cardHolderName;
    private final String authCode;
    private final String hostResultCode;
    private final TransactionStatusEnum transactionStatus;
    /**
     * The Date is stored and returned by reference, so callers who mutate it change this object
     * too.
     */
    private final Date transactionDate;
    private final String terminalNumber;
    private final TypeVerification verification;
    private final InteractionType interaction;
    private final String signature;
    private final String email;
    private final String phone;

    private TransactionData(Builder builder) {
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

    public String getAuthCode() {
        return authCode;
    }

    public TransactionStatusEnum getTransactionStatus() {
        return transactionStatus;
    }

    public InteractionType getInteraction() {
        return interaction;
    }

    @Override
    public String toString() {
        // Prints the card number, original card number, cardholder name, email and phone in full,
        // so this text carries personal and card data wherever it is logged.
        return "TransactionData{" +
                "terminalVerificationResults='" + terminalVerificationResults + '\'' +
                ", transactionStatus=" + transactionStatus +
                ", rrn='" + rrn + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", applicationLabel='" + applicationLabel + '\'' +
                ", terminalNumber='" + terminalNumber + '\'' +
                ", typeCard='" + typeCard + '\'' +
                ", pan='" + pan + '\'' +
                ", originalPan='" + originalPan + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", authCode='" + authCode + '\'' +
                ", hostResultCode='" + hostResultCode + '\'' +
                ", transactionDate=" + transactionDate +
                ", verification=" + verification +
                ", interaction=" + interaction +
                ", signature='" + signature + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    /**
     * Fields are not checked at build time, so a TransactionData may lack any value, including
     * status and date.
     */
    public static class Builder {
        private String terminalVerificationResults;
        private String applicationLabel;
        private TransactionStatusEnum transactionStatus;
        private String originalPan;
        private String rrn;
        private String applicationId;
        private String typeCard;
        private String pan;
        private String terminalNumber;
        private String cardHolderName;
        private String authCode;
        private String hostResultCode;
        private Date transactionDate;
        private TypeVerification verification;
        private InteractionType interaction;
        private String signature;
        private String email;
        private String phone;

        public Builder originalPan(String value) {
            originalPan = value;
            return this;
        }

        public Builder applicationLabel(String value) {
            applicationLabel = value;
            return this;
        }

        public Builder terminalVerificationResults(String value) {
            terminalVerificationResults = value;
            return this;
        }

        public Builder rrn(String value) {
            rrn = value;
            return this;
        }

        public Builder applicationId(String value) {
            applicationId = value;
            return this;
        }

        public Builder typeCard(String value) {
            typeCard = value;
            return this;
        }

        public Builder pan(String value) {
            pan = value;
            return this;
        }

        public Builder cardHolderName(String value) {
            cardHolderName = value;
            return this;
        }

        public Builder authCode(String value) {
            authCode = value;
            return this;
        }

        public Builder hostResultCode(String value) {
            hostResultCode = value;
            return this;
        }

        public Builder transactionStatus(TransactionStatusEnum value) {
            transactionStatus = value;
            return this;
        }

        public Builder transactionDate(Date value) {
            transactionDate = value;
            return this;
        }

        public Builder terminalNumber(String value) {
            this.terminalNumber = value;
            return this;
        }

        /**
         * Sets the field read by both getTypeVerification and getVerification.
         */
        public Builder typeVerification(TypeVerification value) {
            verification = value;
            return this;
        }

        public Builder interaction(InteractionType value) {
            interaction = value;
            return this;
        }

        public Builder signature(String value) {
            signature = value;
            return this;
        }

        public Builder email(String value) {
            this.email = value;
            return this;
        }

        public Builder phone(String value) {
            this.phone = value;
            return this;
        }

        public TransactionData build() {
            return new TransactionData(this);
        }
    }
}
