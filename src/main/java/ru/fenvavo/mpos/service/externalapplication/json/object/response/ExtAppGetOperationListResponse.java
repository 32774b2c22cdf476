/*
 * Answers an operation-list request. It carries the base result fields plus the DTO's list of
 * ExtAppTransaction items, serialized as the JSON array "trans".
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;

public class ExtAppGetOperationListResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("trans")
    List<ExtAppTransaction> transactionList;



    public ExtAppGetOperationListResponse(final ExtAppGetOperationListResponseDto responseDto) {
        super(responseDto);
        // The list from getTransactionData is stored without checks; an empty list gives an empty
        // "trans" array.
        this.transactionList = responseDto.getTransactionData();

    }
}
