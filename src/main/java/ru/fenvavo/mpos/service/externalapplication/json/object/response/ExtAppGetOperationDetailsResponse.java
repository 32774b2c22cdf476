/*
 * Answers an operation-details request. It carries the base result fields plus one Trn object
 * taken from the DTO and serialized whole under "trn".
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationDetailsDto;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class ExtAppGetOperationDetailsResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("trn")
    Trn transaction;

    public ExtAppGetOperationDetailsResponse(ExtAppGetOperationDetailsDto getOperationDetailsDto) {
        super(getOperationDetailsDto);
        // No check is made here, so a null Trn from the DTO is stored as null.
        this.transaction = getOperationDetailsDto.getTrn();
    }
}
