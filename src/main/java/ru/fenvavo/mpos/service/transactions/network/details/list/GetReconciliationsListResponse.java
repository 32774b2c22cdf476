/*
 * Reply to the reconciliation request: the session response fields plus the list read from the
 * JSON key Reconciliations.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class GetReconciliationsListResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Reconciliations")
    private List<ReconciliationElement> reconciliationArray = new ArrayList<ReconciliationElement>();

    public List<ReconciliationElement> getReconciliationArray() {
        return reconciliationArray;
    }

}
