/*
 * Immutable holder of a single string, the external identifier, set once in the constructor and
 * read through its getter.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Fields an external processing returns with a transaction: its own identifier of the operation.
 */
public class ExternalProcessingFields {

    private final String externalId;

    public ExternalProcessingFields(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
