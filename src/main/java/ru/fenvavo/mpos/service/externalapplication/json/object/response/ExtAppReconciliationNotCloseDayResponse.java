/*
 * Answers a reconciliation request that does not close the day. It carries the base result fields
 * plus one receipt string.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;

public class ExtAppReconciliationNotCloseDayResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("receipt")
    private String receipt;

    public ExtAppReconciliationNotCloseDayResponse(final ExtAppReconciliationNotCloseDayDto responseDto) {
        super(responseDto);
        // Here the DTO's getReconciliationData yields a string, which goes out under the "receipt"
        // key.
        this.receipt = responseDto.getReconciliationData();

    }

}
