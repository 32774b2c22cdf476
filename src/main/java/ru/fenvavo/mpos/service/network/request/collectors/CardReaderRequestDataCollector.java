/*
 * Carries card reader details for a request: reader number, keys, serial, one-time code, firmware
 * version and error text, plus optional type and serial number fields. Two constructors fill the
 * same fields; the shorter one leaves the last two null, and the longer one sets all nine.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardReaderRequestDataCollector {

    @Expose
    @SerializedName(value = "ReaderNumber")
    protected String readerNumber;

    @Expose
    @SerializedName(value = "ReaderKey")
    protected String readerKey;

    @Expose
    @SerializedName(value = "ReaderKeyChip")
    protected String readerKeyChip;

    @Expose
    @SerializedName(value = "ReaderSN")
    protected String readerSerialNumber;

    @Expose
    @SerializedName(value = "OTP")
    protected String code;

    @Expose
    @SerializedName(value = "FWVersion")
    protected String firmwareVersion;

    @Expose
    @SerializedName(value = "ReaderError")
    protected String readerError;

    /**
     * Together with serialNumber, set only by the nine-argument constructor; the seven-argument
     * one leaves both null.
     */
    @Expose
    @SerializedName(value = "RTP")
    protected String readerType;

    @Expose
    @SerializedName(value = "SN")
    protected String serialNumber;

    /**
     * Takes the seven values common to both constructors; the readerInfo argument is stored as the
     * reader serial number, sent under "ReaderSN".
     */
    public CardReaderRequestDataCollector(String number,
                                          String key,
                                          String chipKey,
                                          String readerInfo,
                                          String code,
                                          String firmwareVersion,
                                          String readerError) {
        this.readerNumber = number;
        this.readerKey = key;
        this.readerKeyChip = chipKey;
        this.readerSerialNumber = readerInfo;
        this.code = code;
        this.firmwareVersion = firmwareVersion;
        this.readerError = readerError;
        // These assignments repeat the field defaults, so both keys stay null for this form.
        this.readerType = null;
        this.serialNumber = null;
    }

    /**
     * Same mapping as the shorter constructor, adding reader type and serial number;
     * readerSerialNumber ("ReaderSN") and serialNumber ("SN") are separate fields, so two serial
     * values can be sent at once.
     */
    public CardReaderRequestDataCollector(String number,
                                          String key,
                                          String chipKey,
                                          String readerInfo,
                                          String code,
                                          String firmwareVersion,
                                          String readerError,
                                          String readerType,
                                          String serialNumber) {
        this.readerNumber = number;
        this.readerKey = key;
        this.readerKeyChip = chipKey;
        this.readerSerialNumber = readerInfo;
        this.code = code;
        this.firmwareVersion = firmwareVersion;
        this.readerError = readerError;
        this.readerType = readerType;
        this.serialNumber = serialNumber;
    }
}
