/*
 * Carries an optional set of query values for operations: user type, operation types, RRN, amount
 * and date bounds, scanner code, operational day, transaction number and card-specific data.
 * Values are gathered on the nested Builder through chained setters, and build hands the builder
 * to the constructor, which copies each value once; after that the object exposes only getters.
 * The two date bounds are not kept as plain fields but wrapped in a DateFilterData, and getDateMin
 * and getDateMax read them back through it. Any value left unset on the builder stays null here.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;

public class TransactionFilterData {

    private GetOperationsUserType userType;

    /**
     * Holds the same list instance the builder was given; no copy is made, so later changes to
     * that list are visible through getOperationTypes.
     */
    private ArrayList<String> operationTypes;

    private String rrn;

    /**
     * The lower and upper amount bounds are stored independently and exactly as given, including
     * null for either.
     */
    private Long amountMin;

    private Long amountMax;

    private DateFilterData dateFilterData;

    private String scanerCode;

    private Integer operDay;

    private Integer transNum;

    private CardTransactionFilterData cardTransactionFilterData;

    /**
     * Public, so it can also be called with a builder directly instead of through build; it reads
     * the builder's private getters, which Java allows because Builder is nested in this class,
     * and passes both date bounds, null or not, to a fresh DateFilterData builder.
     */
    public TransactionFilterData(Builder builder) {
        this.rrn = builder.getRrn();
        this.amountMin = builder.getAmountMin();
        this.amountMax = builder.getAmountMax();
        this.dateFilterData = new DateFilterData.Builder().setDateMin(builder.getDateMin())
                .setDateMax(builder.getDateMax()).build();
        this.operationTypes = builder.getOperationTypes();
        this.scanerCode = builder.getScanerCode();
        this.userType = builder.getUserType();
        this.operDay = builder.getOperDay();
        this.transNum = builder.getTransNum();
        this.cardTransactionFilterData = builder.getCardTransactionFilterData();

    }

    public GetOperationsUserType getUserType() {
        return userType;
    }

    public ArrayList<String> getOperationTypes() {
        return operationTypes;
    }

    public String getRrn() {
        return rrn;
    }

    public Long getAmountMin() {
        return amountMin;
    }

    public Long getAmountMax() {
        return amountMax;
    }

    /**
     * Reads the value back from the DateFilterData built in the constructor, since this class
     * keeps no date field of its own.
     */
    public String getDateMin() {
        return dateFilterData.getDateMin();
    }

    public String getDateMax() {
        return dateFilterData.getDateMax();
    }

    public String getScanerCode() {
        return scanerCode;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public CardTransactionFilterData getCardTransactionFilterData() {
        return cardTransactionFilterData;
    }

    /**
     * Each setter overwrites the previous value and returns this, so calls can be chained and
     * repeated; build can be called more than once, and each call makes a new
     * TransactionFilterData from the current values.
     */
    public static class Builder {

        private GetOperationsUserType userType;

        private ArrayList<String> operationTypes;

        private String rrn;

        private Long amountMin;

        private Long amountMax;

        private String dateMin;

        private String dateMax;

        private String scanerCode;

        private Integer operDay;

        private Integer transNum;

        private CardTransactionFilterData cardTransactionFilterData;

        public Builder setUserType(GetOperationsUserType userType) {
            this.userType = userType;
            return this;
        }

        public Builder setOperationTypes(ArrayList<String> operationTypes) {
            this.operationTypes = operationTypes;
            return this;
        }

        public Builder setRrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder setAmountMin(Long amountMin) {
            this.amountMin = amountMin;
            return this;
        }

        public Builder setAmountMax(Long amountMax) {
            this.amountMax = amountMax;
            return this;
        }

        public Builder setDateMin(String dateMin) {
            this.dateMin = dateMin;
            return this;
        }

        public Builder setDateMax(String dateMax) {
            this.dateMax = dateMax;
            return this;
        }

        public Builder setScanerCode(String scanerCode) {
            this.scanerCode = scanerCode;
            return this;
        }

        public Builder setOperDay(Integer operDay) {
            this.operDay = operDay;
            return this;
        }

        public Builder setTransNum(Integer transNum) {
            this.transNum = transNum;
            return this;
        }

        public Builder setCardTransactionFilterData(CardTransactionFilterData cardTransactionFilterData) {
            this.cardTransactionFilterData = cardTransactionFilterData;
            return this;
        }


        public GetOperationsUserType getUserType() {
            return userType;
        }

        /**
         * Private getters such as this one can be reached only from the enclosing
         * TransactionFilterData, while the other builder getters are public.
         */
        private ArrayList<String> getOperationTypes() {
            return operationTypes;
        }

        private String getRrn() {
            return rrn;
        }

        private Long getAmountMin() {
            return amountMin;
        }

        private Long getAmountMax() {
            return amountMax;
        }

        private String getDateMin() {
            return dateMin;
        }

        private String getDateMax() {
            return dateMax;
        }

        public String getScanerCode() {
            return scanerCode;
        }

        public Integer getOperDay() {
            return operDay;
        }

        public Integer getTransNum() {
            return transNum;
        }

        public CardTransactionFilterData getCardTransactionFilterData() {
            return cardTransactionFilterData;
        }

        public TransactionFilterData build() {
            return new TransactionFilterData(this);
        }
    }
}
