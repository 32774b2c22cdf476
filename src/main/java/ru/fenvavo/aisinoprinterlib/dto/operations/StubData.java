/*
 * Holds the values of one stub document (merchant data, KKT identifiers, shift and fiscal-document
 * counters, payment sums, products, currency, transaction type, phone and terminal) as a single
 * object with final fields. A caller makes a Builder, sets any subset of values through chained
 * setters, then calls build(). build() hands the builder to the private constructor, which copies
 * every field once. Nothing is parsed, checked or defaulted along the way: counts and sums stay as
 * the strings given, and any value never set stays null. StubDataContainer wraps a built instance
 * as PrinterOperationData.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;

/**
 * Can be created only through Builder.build(), because the constructor is private. All fields are
 * final and there are no setters, so an instance never changes after it is built.
 */
public class StubData {

    /**
     * Holds the same MerchantData reference that was given to the builder, not a copy, so changes
     * made to that object elsewhere show through getMerchantData().
     */
    private final MerchantData merchantData;
    /**
     * The KKT identifiers are kept exactly as the caller passed them, with no length or digit
     * checks.
     */
    private final String factoryNumberKKT;
    private final String registerNumberKKT;
    private final String formOfTaxation;
    private final String fiscalMemoryNumber;
    private final String fiscalSign;
    /**
     * Operation, shift and document numbers are strings, so leading zeros and any padding the
     * caller supplies are kept as given.
     */
    private final String numberOperation;
    private final String shiftNumber;
    private final String fiscalDocsNotSent;
    private final String fiscalDocsWithinShift;
    private final String receiptsOverallCount;
    /**
     * Sums and counts are strings with no arithmetic done on them here, so their format
     * (separator, number of fraction digits) is whatever the caller supplied.
     */
    private final String paymentSum;
    private final String paymentReceiptsCount;
    private final String overallPaymentSum;
    private final String taxesSum;
    private final String grossPayment;
    private final String refundSum;
    private final String reversalSum;
    private final String fiscalDocNumber;
    /**
     * Shared reference, like merchantData: the built object and the builder's caller point to the
     * same ProductsAndTransactionData.
     */
    private final ProductsAndTransactionData productsAndTransactionData;
    /**
     * Stored as raw text rather than a CurrencyCode. CurrencyCode.getEnumCode can map it, for
     * example "643" to RUB, and it falls back to RUB for null or unknown text.
     */
    private final String currencyCode;
    private final TransactionType transactionType;
    private final String phone;
    private final String terminalNumber;

    /**
     * Copies each builder field at the moment build() runs. A later setter call on the same
     * builder changes only the next build(), not this instance.
     */
    private StubData(Builder builder) {
        this.merchantData = builder.merchantData;
        this.factoryNumberKKT = builder.factoryNumberKKT;
        this.registerNumberKKT = builder.registerNumberKKT;
        this.formOfTaxation = builder.formOfTaxation;
        this.fiscalMemoryNumber = builder.fiscalMemoryNumber;
        this.fiscalSign = builder.fiscalSign;
        this.numberOperation = builder.numberOperation;
        this.shiftNumber = builder.shiftNumber;
        this.fiscalDocsNotSent = builder.fiscalDocsNotSent;
        this.fiscalDocsWithinShift = builder.fiscalDocsWithinShift;
        this.receiptsOverallCount = builder.receiptsOverallCount;
        this.paymentSum = builder.paymentSum;
        this.paymentReceiptsCount = builder.paymentReceiptsCount;
        this.overallPaymentSum = builder.overallPaymentSum;
        this.taxesSum = builder.taxesSum;
        this.grossPayment = builder.grossPayment;
        this.refundSum = builder.refundSum;
        this.reversalSum = builder.reversalSum;
        this.fiscalDocNumber = builder.fiscalDocNumber;
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.currencyCode = builder.currencyCode;
        this.transactionType = builder.transactionType;
        this.phone = builder.phone;
        this.terminalNumber = builder.terminalNumber;
    }

    /**
     * Like every getter here, returns the stored value unchanged. The result is null if the
     * matching builder setter was never called.
     */
    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getPhone() {
        return phone;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public MerchantData getMerchantData() {
        return merchantData;
    }

    public String getFactoryNumberKKT() {
        return factoryNumberKKT;
    }

    public String getRegisterNumberKKT() {
        return registerNumberKKT;
    }

    public String getFormOfTaxation() {
        return formOfTaxation;
    }

    public String getFiscalMemoryNumber() {
        return fiscalMemoryNumber;
    }

    public String getFiscalSign() {
        return fiscalSign;
    }

    public String getNumberOperation() {
        return numberOperation;
    }

    public String getShiftNumber() {
        return shiftNumber;
    }

    public String getFiscalDocsNotSent() {
        return fiscalDocsNotSent;
    }

    public String getFiscalDocsWithinShift() {
        return fiscalDocsWithinShift;
    }

    public String getReceiptsOverallCount() {
        return receiptsOverallCount;
    }

    public String getPaymentSum() {
        return paymentSum;
    }

    public String getPaymentReceiptsCount() {
        return paymentReceiptsCount;
    }

    public String getOverallPaymentSum() {
        return overallPaymentSum;
    }

    public String getTaxesSum() {
        return taxesSum;
    }

    public String getGrossPayment() {
        return grossPayment;
    }

    public String getRefundSum() {
        return refundSum;
    }

    public String getReversalSum() {
        return reversalSum;
    }

    public String getFiscalDocNumber() {
        return fiscalDocNumber;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Mutable collector for StubData values. Each field starts as null, and a setter called twice
     * keeps the last value.
     */
    public static class Builder {

        private MerchantData merchantData;
        private String factoryNumberKKT;
        private String registerNumberKKT;
        private String formOfTaxation;
        private String fiscalMemoryNumber;
        private String fiscalSign;
        private String numberOperation;
        private String shiftNumber;
        private String fiscalDocsNotSent;
        private String fiscalDocsWithinShift;
        private String receiptsOverallCount;
        private String paymentSum;
        private String paymentReceiptsCount;
        private String overallPaymentSum;
        private String taxesSum;
        private String grossPayment;
        private String refundSum;
        private String reversalSum;
        private String fiscalDocNumber;
        private ProductsAndTransactionData productsAndTransactionData;
        private String currencyCode;
        private TransactionType transactionType;
        private String phone;
        private String terminalNumber;

        /**
         * Every setter stores its argument, null included, and returns this, so calls can be
         * chained in any order before build().
         */
        public Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Takes the TransactionType enum itself, not its name or code. To turn text into a type,
         * go through TransactionType.getEnumCode.
         */
        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder productsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        public Builder merchantData(MerchantData merchantData) {
            this.merchantData = merchantData;
            return this;
        }

        public Builder factoryNumberKKT(String factoryNumberKKT) {
            this.factoryNumberKKT = factoryNumberKKT;
            return this;
        }

        public Builder registerNumberKKT(String registerNumberKKT) {
            this.registerNumberKKT = registerNumberKKT;
            return this;
        }

        public Builder formOfTaxation(String formOfTaxation) {
            this.formOfTaxation = formOfTaxation;
            return this;
        }

        public Builder fiscalMemoryNumber(String fiscalMemoryNumber) {
            this.fiscalMemoryNumber = fiscalMemoryNumber;
            return this;
        }

        public Builder fiscalSign(String fiscalSign) {
            this.fiscalSign = fiscalSign;
            return this;
        }

        public Builder numberOperation(String numberOperation) {
            this.numberOperation = numberOperation;
            return this;
        }

        public Builder shiftNumber(String shiftNumber) {
            this.shiftNumber = shiftNumber;
            return this;
        }

        public Builder fiscalDocsNotSent(String fiscalDocsNotSent) {
            this.fiscalDocsNotSent = fiscalDocsNotSent;
            return this;
        }

        public Builder fiscalDocsWithinShift(String fiscalDocsWithinShift) {
            this.fiscalDocsWithinShift = fiscalDocsWithinShift;
            return this;
        }

        public Builder receiptsOverallCount(String receiptsOverallCount) {
            this.receiptsOverallCount = receiptsOverallCount;
            return this;
        }

        public Builder paymentSum(String paymentSum) {
            this.paymentSum = paymentSum;
            return this;
        }

        public Builder paymentReceiptsCount(String paymentReceiptsCount) {
            this.paymentReceiptsCount = paymentReceiptsCount;
            return this;
        }

        public Builder overallPaymentSum(String overallPaymentSum) {
            this.overallPaymentSum = overallPaymentSum;
            return this;
        }

        public Builder taxesSum(String taxesSum) {
            this.taxesSum = taxesSum;
            return this;
        }

        public Builder grossPayment(String grossPayment) {
            this.grossPayment = grossPayment;
            return this;
        }

        public Builder refundSum(String refundSum) {
            this.refundSum = refundSum;
            return this;
        }

        public Builder reversalSum(String reversalSum) {
            this.reversalSum = reversalSum;
            return this;
        }

        public Builder fiscalDocNumber(String fiscalDocNumber) {
            this.fiscalDocNumber = fiscalDocNumber;
            return this;
        }

        /**
         * Creates a new StubData on each call, so one builder can produce several instances. No
         * required field is enforced: a builder with no setters called yields an object whose
         * getters all return null.
         */
        public StubData build() {
            return new StubData(this);
        }

    }

    /**
     * String fields are printed inside single quotes, while merchantData,
     * productsAndTransactionData and transactionType use their own toString without quotes. For
     * example, an unset phone prints as phone='null' and an unset transactionType prints as
     * transactionType=null.
     */
    @Override
    public String toString() {
        return "StubData{" +
                "merchantData=" + merchantData +
                ", factoryNumberKKT='" + factoryNumberKKT + '\'' +
                ", registerNumberKKT='" + registerNumberKKT + '\'' +
                ", formOfTaxation='" + formOfTaxation + '\'' +
                ", fiscalMemoryNumber='" + fiscalMemoryNumber + '\'' +
                ", fiscalSign='" + fiscalSign + '\'' +
                ", numberOperation='" + numberOperation + '\'' +
                ", shiftNumber='" + shiftNumber + '\'' +
                ", fiscalDocsNotSent='" + fiscalDocsNotSent + '\'' +
                ", fiscalDocsWithinShift='" + fiscalDocsWithinShift + '\'' +
                ", receiptsOverallCount='" + receiptsOverallCount + '\'' +
                ", paymentSum='" + paymentSum + '\'' +
                ", paymentReceiptsCount='" + paymentReceiptsCount + '\'' +
                ", overallPaymentSum='" + overallPaymentSum + '\'' +
                ", taxesSum='" + taxesSum + '\'' +
                ", grossPayment='" + grossPayment + '\'' +
                ", refundSum='" + refundSum + '\'' +
                ", reversalSum='" + reversalSum + '\'' +
                ", fiscalDocNumber='" + fiscalDocNumber + '\'' +
                ", productsAndTransactionData=" + productsAndTransactionData +
                ", currencyCode='" + currencyCode + '\'' +
                ", transactionType=" + transactionType +
                ", phone='" + phone + '\'' +
                ", terminalNumber='" + terminalNumber + '\'' +
                '}';
    }
}
