/*
 * Confirm request tagged with the /json/ExpenseConfirm path. Its body comes from the superclass
 * constructor, given the same ConfirmDto, and this class adds only the card entry method,
 * serialized as CardMethod.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/ExpenseConfirm")
public class ExpenseConfirmRequest extends AbstractConfirmRequest {

    @Expose
    @SerializedName("CardMethod")
    private CardTransTypeConv cardEntryType;

    public ExpenseConfirmRequest(ConfirmDto confirmDto) {
        super(confirmDto);
        this.cardEntryType = confirmDto.getCardEntryType();
    }

}
