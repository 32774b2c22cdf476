/*
 * Carries the server's answer to a firmware update confirmation: on top of the session fields, the
 * operational day number and transaction number read from OperDayNum and TransNum, each null when
 * absent.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class UpdateFirmwareConfirmResponse extends BaseSessionResponse {

    @SerializedName("OperDayNum")
    @Expose
    private Integer newOperationalDay;

    @SerializedName("TransNum")
    @Expose
    private Integer newTransactionNumber;


    public Integer getNewOperationalDay() {
        return newOperationalDay;
    }

    public Integer getNewTransactionNumber() {
        return newTransactionNumber;
    }
}
