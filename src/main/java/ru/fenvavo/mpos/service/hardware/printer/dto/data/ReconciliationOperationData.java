/*
 * Immutable description of one operation in a reconciliation: identifiers, card and reference
 * data, amounts, date and time strings, currency, merchant and terminal details, and a cash flag.
 * It is assembled through the nested Builder, whose constructor demands the core values and whose
 * chained setters add the rest. build() then copies everything into the private constructor.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

public class ReconciliationOperationData {

    private final String checkId;
    private final TransactionType operationType;
    private final String cardNumber;
    private final String refNumber;
    /**
     * Kept as a separate long beside totalAmount and discount. Nothing in this class adds or
     * subtracts these amounts, so each one is stored exactly as supplied.
     */
    private final long additionalSumm;
    /**
     * date and time stay raw strings with no parsing or format check, so any text the builder
     * receives is kept.
     */
    private final String date;
    private final String time;
    private final String cardType;
    private final CurrencyEnum currencyCode;
    private final boolean pbtSbt;
    private final long totalAmount;
    private final long discount;
    private final String externalTerminalId;
    private final String externalMerchantId;
    private final String authorizationCode;
    private final String externalMerchantName;
    private final String externalMerchantAdress;
    private final boolean cash;


    /**
     * Copies all eighteen builder fields one to one. Fields with no setter call keep the builder
     * defaults: null for strings, 0 for additionalSumm and discount, and false for pbtSbt.
     */
    private ReconciliationOperationData(final Builder builder) {
        this.checkId = builder.checkId;
        this.operationType = builder.operationType;
        this.cardNumber = builder.cardNumber;
        this.refNumber = builder.refNumber;
        this.additionalSumm = builder.additionalSumm;
        this.date = builder.date;
        this.time = builder.time;
        this.cardType = builder.cardType;
        this.currencyCode = builder.currencyCode;
        this.pbtSbt = builder.pbtSbt;
        this.totalAmount = builder.totalAmount;
        this.discount = builder.discount;
        this.externalTerminalId = builder.externalTerminalId;
        this.externalMerchantId = builder.externalMerchantId;
        this.authorizationCode = builder.authorizationCode;
        this.externalMerchantName = builder.externalMerchantName;
        this.externalMerchantAdress = builder.externalMerchantAdress;
        this.cash = builder.cash;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getCheckId() {
        return checkId;
    }

    public TransactionType getOperationType() {
        return operationType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public long getAdditionalSumm() {
        return additionalSumm;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCardType() {
        return cardType;
    }

    public CurrencyEnum getCurrencyCode() {
        return currencyCode;
    }

    public boolean isPbtSbt() {
        return pbtSbt;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getDiscount() {
        return discount;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public String getExternalMerchantAdress() {
        return externalMerchantAdress;
    }

    public boolean isCash() {
        return cash;
    }

    public static class Builder {

        /**
         * These five fields are final in the builder and can be set only by its constructor, so
         * every built object carries the values given there, though nulls are not rejected.
         */
        private final long totalAmount;
        private final String cardNumber;
        private final CurrencyEnum currencyCode;
        private final TransactionType operationType;
        private final String externalTerminalId;
        private String checkId;
        private String authorizationCode;
        private String externalMerchantId;
        private String externalMerchantName;
        private String externalMerchantAdress;
        private String refNumber;
        private long additionalSumm;
        private String date;
        private String time;
        private String cardType;
        private boolean pbtSbt;
        private long discount;
        /**
         * Non-final yet with no setter, so cash, like the five final fields above, can only come
         * from the Builder constructor.
         */
        private boolean cash;

        /**
         * Takes the core values in a fixed order: totalAmount, cardNumber, currencyCode,
         * operationType, externalTerminalId, cash. Swapping the two String parameters still
         * compiles, because both are plain strings; for example, a terminal id passed as
         * cardNumber is accepted.
         */
        public Builder(final long totalAmount,
                       final String cardNumber,
                       final CurrencyEnum currencyCode,
                       final TransactionType operationType,
                       final String externalTerminalId,
                       final boolean cash) {

            this.totalAmount = totalAmount;
            this.cardNumber = cardNumber;
            this.currencyCode = currencyCode;
            this.operationType = operationType;
            this.externalTerminalId = externalTerminalId;
            this.cash = cash;
        }

        /**
         * Each optional setter overwrites any earlier value and returns the same builder, so
         * calling one twice keeps only the last value.
         */
        public Builder checkId(final String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder authorizationCode(final String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder externalMerchantId(final String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder externalMerchantName(final String externalMerchantName) {
            this.externalMerchantName = externalMerchantName;
            return this;
        }

        public Builder externalMerchantAdress(final String externalMerchantAdress) {
            this.externalMerchantAdress = externalMerchantAdress;
            return this;
        }

        public Builder refNumber(final String refNumber) {
            this.refNumber = refNumber;
            return this;
        }

        /**
         * If this is not called, the value stays zero, the same default as discount.
         */
        public Builder additionalSumm(final long additionalSumm) {
            this.additionalSumm = additionalSumm;
            return this;
        }

        public Builder date(final String date) {
            this.date = date;
            return this;
        }

        public Builder time(final String time) {
            this.time = time;
            return this;
        }

        public Builder cardType(final String cardType) {
            this.cardType = cardType;
            return this;
        }

        /**
         * pbtSbt is a plain flag with a default of false, and this class gives it no further
         * meaning.
         */
        public Builder pbtSbt(final boolean pbtSbt) {
            this.pbtSbt = pbtSbt;
            return this;
        }

        public Builder discount(final long discount) {
            this.discount = discount;
            return this;
        }

        /**
         * Can be called repeatedly. Each call copies the current state, so optional values set
         * between calls appear only in later objects.
         */
        public ReconciliationOperationData build() {
            return new ReconciliationOperationData(this);
        }
    }
}
