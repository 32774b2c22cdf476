/*
 * Pairs a reader number with a reader type so that card, cancel, reversal and reconciliation
 * responses can embed them under "reader_data". Both values are set once in the constructor and
 * afterwards only read through the getters.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Контейнер данных по оборудованию.
 */
public class ExtAppReaderDataContainer implements Mappable {

    @Expose
    @SerializedName("reader_number")
    private String readerNumber;

    @Expose
    @SerializedName("reader_type")
    private String readerType;

    /**
     * Neither argument is validated; null values are stored as given.
     */
    public ExtAppReaderDataContainer(final String readerNumber, final String readerType) {
        this.readerNumber = readerNumber;
        this.readerType = readerType;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getReaderType() {
        return readerType;
    }
}
