/*
 * Gson maps each named JSON key onto its field. Most getters return the field as parsed, but the
 * readers and currency getters unwrap their container objects. Any field may be null when its key
 * is absent, except the two counters, which keep their initial value.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.Access;
import ru.fenvavo.mpos.service.authorization.data.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Readers;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to the registration data: the new session with its counters, work flows, access to
 * operations, the user's readers and the currency (keys as in the login answer).
 */
public class SendRegisterDataResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Session")
    private String session;

    /**
     * Starts at 0, so an answer without TransNum gives 0 rather than null; the same holds for
     * OperDayNum below.
     */
    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber = 0;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber = 0;

    @Expose
    @SerializedName("WorkFlow")
    private WorkFlow workFlow;

    @Expose
    @SerializedName("Access")
    private Access access;

    @Expose
    @SerializedName("Readers")
    private Readers readers;

    /**
     * A container whose list is narrowed to its first entry by getCurrency.
     */
    @Expose
    @SerializedName("Currency")
    private CurrencyList currency;

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    public Access getAccess() {
        return access;
    }

    /**
     * The readers listed, or null when the answer has none.
     */
    public List<Reader> getReaders() {
        // Unwraps the Readers container; when the container is present, whatever getArrayOfReaders
        // returns is passed on.
        return readers != null ? readers.getArrayOfReaders() : null;
    }

    /**
     * The first currency listed, or null.
     */
    public Currency getCurrency() {
        // Each check guards the next: a missing Currency key, a null inner list and an empty list
        // all give null; with two currencies listed, only the first is returned.
        return currency != null && currency.getCurrencyList() != null && !currency.getCurrencyList().isEmpty()
                ? currency.getCurrencyList().get(0) : null;
    }
}
