/*
 * Serializable value built through the nested Builder. The setters may be chained in any order,
 * build copies the Builder's references into final fields, and any value never set stays null. The
 * list and the two maps are stored and returned as the same object references. A caller that
 * changes them after build therefore changes what this instance reports.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class MacDataConv implements Serializable {

    private final String invoiceNumber;
    private final String externalID;
    private final ArrayList<String> fields;
    private final Map<TransactionType, String> transactionCodes;
    /**
     * These fields are declared as the Map interface, so serialization succeeds only if the map
     * objects supplied to the Builder, and their contents, are themselves serializable.
     */
    private final Map<TransactionType, String[]> operationFields;

    private MacDataConv(Builder builder) {
        this.invoiceNumber = builder.invoiceNumber;
        this.externalID = builder.externalID;
        this.fields = builder.fields;
        this.transactionCodes = builder.transactionCodes;
        this.operationFields = builder.operationFields;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    public ArrayList<String> getFields() {
        return fields;
    }

    public Map<TransactionType, String> getTransactionCodes() {
        return transactionCodes;
    }

    public Map<TransactionType, String[]> getOperationFields() {
        return operationFields;
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private ArrayList<String> fields;
        private Map<TransactionType, String> transactionCodes;
        private Map<TransactionType, String[]> operationFields;

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Builder externalID(String externalID) {
            this.externalID = externalID;
            return this;
        }

        public Builder fields(ArrayList<String> fields) {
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

        /**
         * The Builder can be reused. Instances built from one Builder without replacing a
         * collection share that same collection object.
         */
        public MacDataConv build() {
            return new MacDataConv(this);
        }

    }
}
