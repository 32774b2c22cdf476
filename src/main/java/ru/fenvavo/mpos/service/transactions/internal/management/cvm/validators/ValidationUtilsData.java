/*
 * Immutable set of inputs for ValidationUtils, filled through the nested Builder and read through
 * getters. Every field is a reference type, so an unset value stays null. The validators treat a
 * null flag, card method or transaction type as nothing to check rather than as a failure.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ValidationUtilsData {
    /**
     * Expiry as text in MM/yy form, for example "05/25"; null or empty skips the expiry check.
     */
    private final String expDate;
    /**
     * The expiry check runs only when this is exactly false; true or null lets the card through.
     */
    private final Boolean expDateValid;
    /**
     * Reference time for the expiry comparison; ValidatorExpDate uses the device clock when this
     * is null.
     */
    private final Date serverTime;

    /**
     * Used only by the mandatory chip rule: true lets a magnetic stripe read pass when chip is
     * mandatory.
     */
    private final Boolean emvChipFallback;
    private final CardTransTypeConv cardTransType;
    /**
     * true forbids a plain magnetic stripe read unless emvChipFallback is true.
     */
    private final Boolean mandatoryChip;
    /**
     * Only an explicit false rejects a CONTACT_EMV read.
     */
    private final Boolean allowChipCards;
    /**
     * Compared with cardNumber by last four characters for refunds and cancels.
     */
    private final String originalCardNumber;
    private final String cardNumber;
    /**
     * Only Original relaxes the refund check to needing a usable cardNumber; any other value or
     * null demands matching last four.
     */
    private final RefundType refundType;
    /**
     * REFUND and CANCEL select the PAN comparison; null skips the PAN check.
     */
    private final TransactionTypeConv transactionType;

    /**
     * Copies each builder value as is, so later builder changes do not reach this object, though
     * the Date reference is shared.
     */
    private ValidationUtilsData(Builder validationUtilsDataBuilder){
        allowChipCards = validationUtilsDataBuilder.allowChipCards;
        mandatoryChip = validationUtilsDataBuilder.mandatoryChip;
        cardNumber = validationUtilsDataBuilder.cardNumber;
        cardTransType = validationUtilsDataBuilder.cardTransType;
        emvChipFallback = validationUtilsDataBuilder.emvChipFallback;
        expDate = validationUtilsDataBuilder.expDate;
        expDateValid = validationUtilsDataBuilder.expDateValid;
        originalCardNumber = validationUtilsDataBuilder.originalCardNumber;
        serverTime = validationUtilsDataBuilder.serverTime;
        transactionType = validationUtilsDataBuilder.transactionType;
        refundType = validationUtilsDataBuilder.refundType;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public String getExpDate() {
        return expDate;
    }

    public Boolean getExpDateValid() {
        return expDateValid;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Boolean getEmvChipFallback() {
        return emvChipFallback;
    }

    public CardTransTypeConv getCardTransType() {
        return cardTransType;
    }

    public Boolean getMandatoryChip() {
        return mandatoryChip;
    }

    public Boolean getAllowChipCards() {
        return allowChipCards;
    }

    public String getOriginalCardNumber() {
        return originalCardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    /**
     * Fluent builder: each setter stores its argument and returns this for chaining, and unset
     * values stay null.
     */
    public static class Builder {
        private String expDate;
        private Boolean expDateValid;
        private Date serverTime;
        private Boolean emvChipFallback;
        private CardTransTypeConv cardTransType;
        private Boolean mandatoryChip;
        private Boolean allowChipCards;
        private String originalCardNumber;
        private String cardNumber;
        private TransactionTypeConv transactionType;
        private RefundType refundType;

        public Builder refundType(RefundType refundTypeIn) {
            refundType = refundTypeIn;
            return this;
        }

        public Builder transactionType(TransactionTypeConv transactionTypeIn) {
            transactionType = transactionTypeIn;
            return this;
        }

        public Builder cardNumber(String cardNumberIn) {
            cardNumber = cardNumberIn;
            return this;
        }

        public Builder originalCardNumber(String originalCardNumberIn) {
            originalCardNumber = originalCardNumberIn;
            return this;
        }

        public Builder mandatoryChip(Boolean mandatoryChipIn) {
            mandatoryChip = mandatoryChipIn;
            return this;
        }

        public Builder allowChipCards(Boolean allowChipCardsIn) {
            allowChipCards = allowChipCardsIn;
            return this;
        }

        public Builder cardTransType(CardTransTypeConv cardTransTypeIn) {
            cardTransType = cardTransTypeIn;
            return this;
        }
        public Builder emvChipFallback(Boolean emvChipFallbackIn){
            emvChipFallback = emvChipFallbackIn;
            return this;
        }
        public Builder serverTime(Date serverTimeIn){
            serverTime = serverTimeIn;
            return this;
        }
        public Builder expDate(String expDateIn){
            expDate = expDateIn;
            return this;
        }
        public Builder expDateValid(Boolean expDateValidIn){
            expDateValid = expDateValidIn;
            return this;
        }

        /**
         * Can be called repeatedly; each call snapshots the current values into a new object.
         */
        public ValidationUtilsData build(){
            return new ValidationUtilsData(this);
        }
    }

}
