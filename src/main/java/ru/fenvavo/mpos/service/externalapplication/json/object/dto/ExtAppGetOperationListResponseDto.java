/*
 * Operation-list response that adds a list of ExtAppTransaction entries to the inherited result
 * code and text, with no setter for the list.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;

/**
 * external application get operation list response dto.
 */
public class ExtAppGetOperationListResponseDto extends ExtAppResponseDto {

    private List<ExtAppTransaction> transactionData;

    public ExtAppGetOperationListResponseDto(String resultCode, String resultStr, List<ExtAppTransaction> transactionData) {
        super(resultCode, resultStr);
        // The reference is stored without copying, so the caller and this DTO share one list, and
        // a null argument is returned as null by getTransactionData.
        this.transactionData = transactionData;
    }

    public List<ExtAppTransaction> getTransactionData() {
        return transactionData;
    }
}
