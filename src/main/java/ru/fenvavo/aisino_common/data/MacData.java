package ru.fenvavo.aisino_common.data;

import java.util.Map;

/**
 * What goes into a transaction MAC: invoice number, external id, field names and the codes and fields of each transaction type.
 */
public class MacData {
    private String invoiceNumber;
    private String externalID;
    private String[] fields;
    private Map<TransactionType, String> transactionCodes;
    private Map<TransactionType, String[]> operationFields;

    private MacData(Builder builder) {
        this.invoiceNumber = builder.invoiceNumber;
        this.externalID = builder.externalID;
        this.fields = builder.fields;
        this.transactionCodes = builder.transactionCodes;
        this.operationFields = builder.operationFields;
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private String[] fields;
        private Map<TransactionType, String> transactionCodes;
        private Map<TransactionType, String[]> operationFields;

        public Builder() {
        }

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Builder externalID(String externalID) {
            this.externalID = externalID;
            return this;
        }

        public Builder fields(String[] fields) {
            this.fields = fields;
            return this;
        }

        public Builder transactionCodes(Map<TransactionType, String> transactionCodes) {
            this.transactionCodes = transactionCodes;
            return this;
        }

        public Builder operationFields(Map<TransactionType, String[]> operationFields) {
            this.operationFields = operationFields;
            return this;
        }

        public MacData build() {
            return new MacData(this);
        }
    }
}
