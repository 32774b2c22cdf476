/*
 * Collects an invoice number, an external ID, a list of field strings, and two maps keyed by
 * TransactionTypeConv: one gives a code string per type and the other an array of field strings
 * per type. Instances come only from the nested Builder, because the constructor is private.
 * build() copies the builder's current references into final fields. The lists, maps and arrays
 * are the same objects the caller passed, so changing them afterwards changes what this object
 * returns.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.ArrayList;
import java.util.Map;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

@SuppressWarnings("unused")
public class MacDataConv {
    private final String invoiceNumber;
    private final String externalID;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    private final ArrayList<String> fields;
    /**
     * No default is filled in, so a transaction type missing from the map gives null from Map.get.
     */
    private final Map<TransactionTypeConv, String> transactionCodes;
    /**
     * final fixes only the map reference; the map and the arrays inside it can still be changed by
     * anyone holding them.
     */
    private final Map<TransactionTypeConv, String[]> operationFields;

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

    public Map<TransactionTypeConv, String> getTransactionCodes() {
        return transactionCodes;
    }

    public Map<TransactionTypeConv, String[]> getOperationFields() {
        return operationFields;
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private ArrayList<String> fields;
        private Map<TransactionTypeConv, String> transactionCodes;
        private Map<TransactionTypeConv, String[]> operationFields;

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

        public Builder transactionCodes(Map<TransactionTypeConv, String> transactionCodes) {
            this.transactionCodes = transactionCodes;
            return this;
        }

        public Builder operationFields(Map<TransactionTypeConv, String[]> operationFields) {
            this.operationFields = operationFields;
            return this;
        }

        /**
         * A setter left uncalled leaves its field null in the built object, because build()
         * requires nothing.
         */
        public MacDataConv build() {
            return new MacDataConv(this);
        }
    }
}
