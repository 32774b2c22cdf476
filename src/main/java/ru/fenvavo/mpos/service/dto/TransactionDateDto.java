/*
 * Carries one date, fixed at construction, as a DataTransferObject.
 */
package ru.fenvavo.mpos.service.dto;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The date whose transactions are asked for.
 */
public class TransactionDateDto extends DataTransferObject {

    /**
     * The same Date object is kept and returned, so changing it after construction changes this
     * DTO.
     */
    private final Date transactionDate;

    public TransactionDateDto(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }
}
