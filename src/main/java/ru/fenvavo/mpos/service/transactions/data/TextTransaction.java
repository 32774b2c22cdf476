/*
 * Gson target that holds one list entry as a single unsplit string from the "Data" key; no
 * splitting on the separator happens here.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A transaction of an operation list sent as one text line whose fields are separated by "||":
 * date, amount, day, number, PAN, auth code, currency, terminal id, -, additional auth code,
 * check number, fiscal flag.
 */
public class TextTransaction {

    @Expose
    @SerializedName("Data")
    private String data;

    public String getData() {
        return data;
    }
}
