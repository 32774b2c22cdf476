/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionType;

/**
 * One card operation in a reconciliation; fields are fixed once built.
 */
public class ReconciliationOperationData {

    private final String checkId;
    private final TransactionType operationType;
    private final String cardNumber;
    private final String refNumber;
    private final long additionalSumm;
    private final String date;
    private final String time;
    private final String cardType;
    private final CurrencyCode currencyCode;
    private final boolean pbtSbt;
    private final long totalAmount;
    private final long discount;
    private final String externalTerminalId;
    private final String externalMerchantId;
    private final String authorizationCode;
    private final String externalMerchantName;
    private final String externalMerchantAdress;

    /**
     * Optional fields left unset stay null for strings and zero for amounts and flags.
     */
    private ReconciliationOperationData(Builder builder) {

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
    }

    public TransactionType getOperationType() {
        return operationType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    /**
     * Amount, card number, currency, operation type and terminal id are required by the
     * constructor; all other fields are optional setters.
     */
    public static class Builder {
        private final long totalAmount;
        private final String cardNumber;
        private final CurrencyCode currencyCode;
        private final TransactionType operationType;
        private final String externalTerminalId;

        private String checkId;
        private String refNumber;
        private long additionalSumm;
        private String date;
        private String time;
        private String cardType;
        private boolean pbtSbt;
        private long discount;
        private String externalMerchantId;
        private String authorizationCode;
        private String externalMerchantName;
        private String externalMerchantAdress;

        public Builder(long totalAmount, String cardNumber, CurrencyCode currencyCode, TransactionType operationType, String externalTerminalId) {
            this.totalAmount = totalAmount;
            this.cardNumber = cardNumber;
            this.currencyCode = currencyCode;
            this.operationType = operationType;
            this.externalTerminalId = externalTerminalId;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder checkId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder externalMerchantId(String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder externalMerchantName(String externalMerchantName) {
            this.externalMerchantName = externalMerchantName;

            return this;
        }

        public Builder externalMerchantAdress(String externalMerchantAdress) {
            this.externalMerchantAdress = externalMerchantAdress;
            return this;
        }


        public Builder refNumber(String refNumber) {
            this.refNumber = refNumber;
            return this;
        }

        public Builder additionalSumm(long additionalSumm) {
            this.additionalSumm = additionalSumm;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder pbtSbt(boolean pbtSbt) {
            this.pbtSbt = pbtSbt;
            return this;
        }

        public Builder discount(long discount) {
            this.discount = discount;
            return this;
        }

        public ReconciliationOperationData build() {
            return new ReconciliationOperationData(this);
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "totalAmount=" + totalAmount +
                    ", cardNumber='" + cardNumber + '\'' +
                    ", currencyCode=" + currencyCode +
                    ", operationType=" + operationType +
                    ", externalTerminalId='" + externalTerminalId + '\'' +
                    ", checkId='" + checkId + '\'' +
                    ", refNumber='" + refNumber + '\'' +
                    ", additionalSumm=" + additionalSumm +
                    ", date='" + date + '\'' +
                    ", time='" + time + '\'' +
                    ", cardType='" + cardType + '\'' +
                    ", pbtSbt=" + pbtSbt +
                    ", discount=" + discount +
                    ", externalMerchantId='" + externalMerchantId + '\'' +
                    ", authorizationCode='" + authorizationCode + '\'' +
                    ", externalMerchantName='" + externalMerchantName + '\'' +
                    ", externalMerchantAdress='" + externalMerchantAdress + '\'' +
                    '}';
        }
    }
}
