/*
 * Answers a request for the reconciliation list. It carries the base result fields plus the DTO's
 * ExtAppReconciliation list, serialized as the JSON array "reconciliations".
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;

public class ExtAppReconciliationHostListResponse extends ExtAppBaseResponse {

    @Expose
    @SerializedName("reconciliations")
    List<ExtAppReconciliation> reconciliationData;



    public ExtAppReconciliationHostListResponse(final ExtAppGetReconciliationListResponseDto responseDto) {
        super(responseDto);
        // The list is stored as returned by getReconciliationData, with no null or empty check.
        this.reconciliationData = responseDto.getReconciliationData();

    }
}
