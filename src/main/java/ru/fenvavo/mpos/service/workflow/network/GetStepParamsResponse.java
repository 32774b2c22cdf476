/*
 * Holds the reply to a step-parameters fetch: the base session fields plus one Params object.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.workflow.data.Params;

public class GetStepParamsResponse extends BaseSessionResponse {

    /**
     * Read from the JSON key "Params"; stays null when the reply omits it.
     */
    @Expose
    @SerializedName(value = "Params")
    private Params params;

    public Params getParams() {
        return params;
    }
}
