/*
 * Immutable reader part of a request, made only through Builder. The private constructor copies
 * the five builder values, and Gson writes them under their @SerializedName keys such as "SN",
 * "RTP" and "FWVersion". Each builder method stores one value and returns the builder, and build
 * copies the current values into a new object.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reader block of a request's payment-instrument data ("PIData"."Reader"): the terminal or card
 * reader the operation ran on (serial number, number, type code, firmware) and, for host readers,
 * the terminal ids it holds. Unset values are not sent.
 */
public class PIDataReaderInformation {

    @Expose
    @SerializedName("SN")
    private final String serialNumber;

    @Expose
    @SerializedName("ReaderNumber")
    private final String readerNumber;

    @Expose
    @SerializedName("RTP")
    private final String rtp;

    @Expose
    @SerializedName("FWVersion")
    private final String firmwareVersion;

    @Expose
    @SerializedName("TIDArray")
    private final List<String> tidArray;

    private PIDataReaderInformation(Builder builder) {
        this.serialNumber = builder.serialNumber;
        this.readerNumber = builder.readerNumber;
        this.rtp = builder.rtp;
        this.firmwareVersion = builder.firmwareVersion;
        this.tidArray = builder.tidArray;
    }

    public static class Builder {

        private String serialNumber;
        private String readerNumber;
        private String rtp;
        private String firmwareVersion;
        private List<String> tidArray;

        public Builder setSN(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setReaderNumber(String readerNumber) {
            this.readerNumber = readerNumber;
            return this;
        }

        public Builder setRTP(String rtp) {
            this.rtp = rtp;
            return this;
        }

        /**
         * Spelled setFWFersion; it fills firmwareVersion, sent as "FWVersion".
         */
        public Builder setFWFersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        /**
         * An empty list is not sent.
         */
        public Builder tidArray(List<String> tidArray) {
            // Null and empty both become null, so the built object holds either null or a
            // non-empty list; a non-empty list is kept by reference, not copied, so later changes
            // to it show in built objects.
            this.tidArray = tidArray == null || tidArray.isEmpty() ? null : tidArray;
            return this;
        }

        public PIDataReaderInformation build() {
            return new PIDataReaderInformation(this);
        }
    }
}
