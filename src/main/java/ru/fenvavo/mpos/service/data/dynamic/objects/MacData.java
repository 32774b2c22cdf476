/*
 * Data filled by Gson from the JSON keys InvoiceNumber, ExternalID, Fields, TransactionCode and
 * OperationFields. The class has no constructor or setters, so deserialization is the only source
 * of values. A key absent from the JSON leaves its field null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MacData implements Serializable {

    @Expose
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;

    @Expose
    @SerializedName("ExternalID")
    private String externalID;

    @Expose
    @SerializedName("Fields")
    private ArrayList<String> fields;

    @Expose
    @SerializedName("TransactionCode")
    private HashMap<String, String> transactionCodes;

    /**
     * Разбитые на поля параметры входящей транзакции
     **/
    @Expose
    @SerializedName("OperationFields")
    private HashMap<String, String[]> operationFields;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object.
     */
    public ArrayList<String> getFields() {
        return fields;
    }

    /**
     * TransactionCode maps one string to one string, while OperationFields below maps each key to
     * an array.
     */
    public HashMap<String, String> getTransactionCodes() {
        return transactionCodes;
    }

    public HashMap<String, String[]> getOperationFields() {
        return operationFields;
    }
}
