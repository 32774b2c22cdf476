/*
 * Holds both values only as the constructor set them, since there are no setters; the constructor
 * accepts either value as null without any check.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * What a host reader needs to cancel an earlier operation: its operation number (RRN) and the
 * merchant it was made for.
 */
public class ReversalTransactionComponents {

    private String operationNumber;
    private String merchantId;

    public ReversalTransactionComponents(String operationNumber, String merchantId) {
        this.operationNumber = operationNumber;
        this.merchantId = merchantId;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
