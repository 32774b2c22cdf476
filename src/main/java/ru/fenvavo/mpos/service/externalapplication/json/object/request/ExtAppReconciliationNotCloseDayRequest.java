/*
 * Reconciliation-without-close-day request carrying an ExtAppReaderDataContainer from the JSON key
 * reader_data; it has the same single field and key as ExtAppReconciliationRequest and
 * ExtAppReversalLastOperationRequest.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReaderDataContainer;

/**
 * external application reconciliation without closing day request dto.
 */
public class ExtAppReconciliationNotCloseDayRequest extends ExtAppBaseRequest {

    @SerializedName("reader_data")
    @Expose
    private ExtAppReaderDataContainer readerData;

    public ExtAppReaderDataContainer getReaderData() {
        return readerData;
    }
}
