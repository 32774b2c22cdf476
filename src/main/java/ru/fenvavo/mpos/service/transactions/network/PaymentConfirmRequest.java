/*
 * Confirm request tagged with the /json/PaymentConfirm path. The superclass builds the body from
 * the ConfirmDto, and this class adds the card entry method under the CardMethod key.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/PaymentConfirm")
public class PaymentConfirmRequest extends AbstractConfirmRequest {

    @Expose
    @SerializedName("CardMethod")
    private CardTransTypeConv cardEntryType;

    public PaymentConfirmRequest(ConfirmDto confirmDto) {
        super(confirmDto);
        this.cardEntryType = confirmDto.getCardEntryType();
    }

}
