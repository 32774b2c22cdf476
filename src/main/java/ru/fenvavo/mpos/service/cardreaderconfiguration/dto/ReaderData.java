/*
 * Reader identity that is sent in a key load request under the Reader JSON key. Gson writes the
 * serial number as SN and the reader type as Type.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReaderData {

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @Expose
    @SerializedName("SN")
    private String serialNumber;
    @Expose
    @SerializedName("Type")
    private String readerType;

    public ReaderData(String serialNumber, String readerType) {
        this.serialNumber = serialNumber;
        this.readerType = readerType;
    }

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getReaderType() {
		return readerType;
	}

}
