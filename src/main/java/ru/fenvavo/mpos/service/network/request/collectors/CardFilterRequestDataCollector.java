/*
 * Holds a card's cardholder name, masked card number and expiry date as strings under fixed JSON
 * keys, filled once by the public constructor.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class CardFilterRequestDataCollector implements Mappable {

    @Expose
    @SerializedName(value = "CardholderName")
    protected String cardHolderName;

    @Expose
    @SerializedName(value = "MaskedPan")
    protected String pan;

    @Expose
    @SerializedName(value = "ExpiryDate")
    protected String expDate;

    /**
     * Leaves all three fields null; callable only from this package or from subclasses.
     */
    protected CardFilterRequestDataCollector() {
    }

    public CardFilterRequestDataCollector(String cardholderName, String pan, String expirationDate) {
        this.cardHolderName = cardholderName;
        this.pan = pan;
        this.expDate = expirationDate;
    }
}
