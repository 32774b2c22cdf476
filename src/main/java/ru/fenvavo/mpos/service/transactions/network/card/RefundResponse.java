/*
 * Response to refund registration; its amount is read from the JSON key RetAmount and returned by
 * the getAmount override.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public class RefundResponse extends AbstractTransactionResponse {

    @Expose
    @SerializedName("RetAmount")
    private String amount;

    @Override
    public String getAmount() {
        return amount;
    }
}
