/*
 * Operation-details response that pairs the inherited result code and text with one Trn, set only
 * by the constructor and read back through getTrn.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import ru.fenvavo.mpos.service.transactions.data.Trn;

/**
 * external application get operation details response dto
 */
public class ExtAppGetOperationDetailsDto extends ExtAppResponseDto {
    private Trn transaction;

    public ExtAppGetOperationDetailsDto(String resultCode, String resultStr, Trn transaction) {
        super(resultCode, resultStr);
        this.transaction = transaction;
    }

    public Trn getTrn() {
        return transaction;
    }
}
