/*
 * A Gson response type that adds one exposed field to BaseResponse.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Server's answer to the first step of activation (a code was sent to the user): how many seconds
 * the code stays valid.
 */
public class ActivationFirstStepResponse extends BaseResponse {

    /**
     * Read from the JSON key CodeLifetime; because it is boxed, it stays null when the answer
     * lacks that key.
     */
    @Expose
    @SerializedName("CodeLifetime")
    private Integer codeLifetime;

    public Integer getCodeLifetime() {
        return codeLifetime;
    }
}
