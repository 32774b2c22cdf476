/*
 * Payment request that adds an ExtAppItems object, parsed from the JSON key items, to the base
 * login and mail fields, with a getter only.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppItems;

/**
 * external application payment request dto.
 */
public class ExtAppPaymentRequest extends ExtAppBaseRequest {

    /**
     * Position content.
     */
    @SerializedName("items")
    @Expose
    private ExtAppItems items;

    public ExtAppItems getItems() {
        return items;
    }
}
