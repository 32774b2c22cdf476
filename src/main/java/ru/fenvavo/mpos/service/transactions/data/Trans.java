/*
 * Gson target that wraps the Trn list; the list is null, not empty, when the key is missing.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "Trans" block of an operation list: the transactions as Trn records.
 */
public class Trans {

    @Expose
    @SerializedName("Trn")
    private List<Trn> trn;

    public List<Trn> getTrn() {
        return trn;
    }
}
