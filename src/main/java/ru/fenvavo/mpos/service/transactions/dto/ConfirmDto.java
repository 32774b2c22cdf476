/*
 * Collects the values of a confirm request through a fluent builder and fixes them in final
 * fields. Callers chain builder methods, each of which returns the same builder, and then call
 * build(). build() hands the builder to the private constructor, which copies every field.
 * Anything never set stays at its Java default: null for objects and boxed numbers, false for
 * pinEntered. Nothing is validated, so the caller must supply required values such as login and
 * session; the constructor does not check them.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Data of a confirm request: the transaction (login, session, numbers), the customer's contacts
 * and signature, the card and host fields and the payment instrument.
 */
public class ConfirmDto extends DataTransferObject {

    /**
     * All fields are final and set only in the constructor, so a built object does not change even
     * if the builder is changed afterwards.
     */
    private final String login;
    private final String session;
    /**
     * Boxed Integer, so an unset number stays null and must be checked before unboxing.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Phone and email are plain strings and are not validated.
     */
    private final String phone;
    private final String email;
    private final String signature;
    private final String cardMethod;
    private final String cardHolderName;
    private final String expiryDate;
    /**
     * RRN, receipt number and authorization code are kept as strings, so leading zeros are kept.
     */
    private final String rrn;
    /**
     * The card number is held as passed in; no masking or format check happens here.
     */
    private final String pan;
    private final String receiptNumber;
    private final String authorizationCode;
    private final String terminalId;
    /**
     * The card entry type is kept as the reader library's CardTransTypeConv value, not as a
     * string.
     */
    private final CardTransTypeConv cardEntryType;
    /**
     * Primitive boolean: unset means false, so "never set" and "no PIN" look the same.
     */
    private final boolean pinEntered;
    private final String serialNumber;
    private final String hostResponseCode;
    /**
     * The receipt text is held as given and is null when none was set.
     */
    private final String terminalReceipt;
    /**
     * Holds the instrument type that was already chosen; that type may itself be null for an
     * unknown money type.
     */
    private final PIData piData;

    private ConfirmDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.phone = builder.phone;
        this.email = builder.email;
        // The signature is stored as a string in whatever encoding the caller used.
        this.signature = builder.signature;
        this.cardMethod = builder.cardMethod;
        this.cardHolderName = builder.cardHolderName;
        this.expiryDate = builder.expiryDate;
        this.rrn = builder.rrn;
        this.pan = builder.pan;
        this.receiptNumber = builder.receiptNumber;
        this.authorizationCode = builder.authorizationCode;
        this.terminalId = builder.terminalId;
        this.cardEntryType = builder.cardEntryType;
        this.pinEntered = builder.pinEntered;
        this.serialNumber = builder.serialNumber;
        this.hostResponseCode = builder.hostResponseCode;
        this.terminalReceipt = builder.terminalReceipt;
        this.piData = builder.piData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRrn() {
        return rrn;
    }

    public String getPan() {
        return pan;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public CardTransTypeConv getCardEntryType() {
        return cardEntryType;
    }

    public boolean isPinEntered() {
        return pinEntered;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public PIData getPiData() {
        return piData;
    }

    /**
     * Each method writes one field and returns this; calling the same method twice keeps the last
     * value.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private String phone;
        private String email;
        private String signature;
        private String cardMethod;
        private String cardHolderName;
        private String expiryDate;
        private String rrn;
        private String pan;
        private String receiptNumber;
        private String authorizationCode;
        private String terminalId;
        private CardTransTypeConv cardEntryType;
        private boolean pinEntered;
        private String serialNumber;
        private String hostResponseCode;
        private String terminalReceipt;
        private PIData piData;

        /**
         * The order of calls does not matter, since each method sets only its own field.
         */
        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder cardEntryType(CardTransTypeConv cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        /**
         * Defaults to false if never called.
         */
        public Builder pinEntered(boolean pinEntered) {
            this.pinEntered = pinEntered;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Stored as a reference. PIData has only a final field and a getter, so sharing it cannot
         * change the built object.
         */
        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        /**
         * Can be called more than once; each call copies the builder's current values into a new
         * object, so the builder can be reused with changes.
         */
        public ConfirmDto build() {
            return new ConfirmDto(this);
        }
    }
}
