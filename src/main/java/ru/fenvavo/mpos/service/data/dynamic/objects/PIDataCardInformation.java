/*
 * Immutable card part of a request, assembled through Builder because the constructor is private
 * and copies every builder field once. The Builder collects values in any order and build takes a
 * snapshot of them, so the builder can be reused and later calls don't change objects already
 * built. Each field is written to JSON under its @SerializedName key, and several keys differ from
 * the Java name, so search by key when matching a server field. Nested MacData and VendorData
 * objects are held by reference, not copied.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card block of a request's payment-instrument data ("PIData"."Card"): what was read from the card
 * (PAN, expiry, track, EMV TLV, PIN block and keys), how, and the host's answer when a host reader
 * ran the operation. Built with Builder, whose methods come in two spellings (pan(..) and
 * setPan(..)); unset values are not sent.
 */
public class PIDataCardInformation {

    @Expose
    @SerializedName("PAN")
    private final String pan;

    @Expose
    @SerializedName("ExpDate")
    private final String expDate;

    /**
     * Track data and its length are separate Strings; nothing here checks that trackLen matches
     * trackData.
     */
    @Expose
    @SerializedName("TrackData")
    private final String trackData;

    @Expose
    @SerializedName("TrackLen")
    private final String trackLen;

    @Expose
    @SerializedName("TLV")
    private final String tlv;

    /**
     * Sent as "KSN"; the PIN block's KSN goes separately as "PinKSN" from pinKsn.
     */
    @Expose
    @SerializedName("KSN")
    private final String ksn;

    /**
     * Sent under the key "PinBlock", not "PinData"; set through pinData or setPinData.
     */
    @Expose
    @SerializedName("PinBlock")
    private final String pinData;

    @Expose
    @SerializedName("PinKSN")
    private final String pinKsn;

    /**
     * Boxed so it stays null until a builder method sets it; both builder methods take a primitive
     * boolean, so once set it can't go back to null.
     */
    @Expose
    @SerializedName("PinEntry")
    private final Boolean pinEntry;

    @Expose
    @SerializedName("CardHolderName")
    private final String cardHolderName;

    @Expose
    @SerializedName("CardMethod")
    private final String cardMethod;

    @Expose
    @SerializedName("DiscretionaryData")
    private final String discretionaryData;

    @Expose
    @SerializedName("Fallback")
    private final String fallback;

    /**
     * Sent as "ReceiptNum"; only the receiptNumber builder method sets it.
     */
    @Expose
    @SerializedName("ReceiptNum")
    private final String receiptNumber;

    @Expose
    @SerializedName("RRN")
    private final String rrn;

    /**
     * Sent as "AuthCode"; the only builder method that sets it is acd.
     */
    @Expose
    @SerializedName("AuthCode")
    private final String authorizationCode;

    @Expose
    @SerializedName("TerminalID")
    private final String terminalId;

    @Expose
    @SerializedName("HostResponseCode")
    private final String hostResponseCode;

    @Expose
    @SerializedName("TerminalReceipt")
    private final String terminalReceipt;

    /**
     * Boxed so that an unset status stays null; the status builder method takes an int, so 0 is a
     * real value once set.
     */
    @Expose
    @SerializedName("Status")
    private final Integer status;

    /**
     * Unlike status, rgid's builder method takes an Integer, so passing null clears it again.
     */
    @Expose
    @SerializedName("Rgid")
    private final Integer rgid;

    /**
     * The "MAC" string, separate from the "MacData" object held in macDataContainer.
     */
    @Expose
    @SerializedName("MAC")
    private final String mac;

    @Expose
    @SerializedName("EWK")
    private final String ewk;

    /**
     * Kept by reference as passed to the builder; later changes to that MacData object show in
     * this one.
     */
    @Expose
    @SerializedName("MacData")
    private final MacData macDataContainer;

    @Expose
    @SerializedName("VendorData")
    private final VendorData vendorData;

    /**
     * One-to-one copy of the builder; no field is checked, defaulted or derived here, so an empty
     * builder gives an object whose fields are all null.
     */
    private PIDataCardInformation(Builder builder) {
        this.pan = builder.pan;
        this.expDate = builder.expDate;
        this.trackData = builder.trackData;
        this.trackLen = builder.trackLen;
        this.tlv = builder.tlv;
        this.ksn = builder.ksn;
        this.pinData = builder.pinData;
        this.pinKsn = builder.pinKsn;
        this.pinEntry = builder.pinEntry;
        this.cardHolderName = builder.cardHolderName;
        this.cardMethod = builder.cardMethod;
        this.discretionaryData = builder.discretionaryData;
        this.fallback = builder.fallback;
        this.receiptNumber = builder.receiptNumber;
        this.rrn = builder.rrn;
        this.authorizationCode = builder.authorizationCode;
        this.terminalId = builder.terminalId;
        this.hostResponseCode = builder.hostResponseCode;
        this.terminalReceipt = builder.terminalReceipt;
        this.status = builder.status;
        this.rgid = builder.rgid;
        this.mac = builder.mac;
        this.ewk = builder.ewk;
        this.macDataContainer = builder.macDataContainer;
        this.vendorData = builder.vendorData;
    }

    /**
     * Each method stores one value and returns this same builder for chaining; calling two methods
     * for one field keeps the last value.
     */
    public static class Builder {

        private String pan;
        private String expDate;
        private String trackData;
        private String trackLen;
        private String tlv;
        private String ksn;
        private String pinData;
        private String pinKsn;
        private Boolean pinEntry;
        private String cardHolderName;
        private String cardMethod;
        private String discretionaryData;
        private String fallback;
        private String receiptNumber;
        private String rrn;
        private String authorizationCode;
        private String terminalId;
        private String hostResponseCode;
        private String terminalReceipt;
        private Integer status;
        private Integer rgid;
        private String mac;
        private String ewk;
        private MacData macDataContainer;
        private VendorData vendorData;

        /**
         * pan and setPan are interchangeable: both write the same field, and whichever runs last
         * wins.
         */
        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder setPan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expDate(String expDate) {
            this.expDate = expDate;
            return this;
        }

        public Builder setExpDate(String expDate) {
            this.expDate = expDate;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder setTrackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLen(String trackLen) {
            this.trackLen = trackLen;
            return this;
        }

        public Builder setTrackLen(String trackLen) {
            this.trackLen = trackLen;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        /**
         * Spelled setTLV, not setTlv; it writes the same field as tlv.
         */
        public Builder setTLV(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder ksn(String ksn) {
            this.ksn = ksn;
            return this;
        }

        public Builder setKsn(String ksn) {
            this.ksn = ksn;
            return this;
        }

        public Builder pinData(String pinData) {
            this.pinData = pinData;
            return this;
        }

        public Builder setPinData(String pinData) {
            this.pinData = pinData;
            return this;
        }

        public Builder pinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * The primitive parameter is boxed into the Boolean field, so both spellings make PinEntry
         * non-null.
         */
        public Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder setPinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder setCardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * Has no set-spelled twin; the same holds for receiptNumber, acd, terminalReceipt, status,
         * rgid and ewk.
         */
        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        public Builder fallback(String fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder setFallback(String fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder setRrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        /**
         * Fills authorizationCode, the field sent as "AuthCode".
         */
        public Builder acd(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        /**
         * Spelled terminalID with a capital ID; setTerminalID is its twin.
         */
        public Builder terminalID(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder setTerminalID(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder setHostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        /**
         * The only spelling for terminalReceipt; the receipt text is kept as one String.
         */
        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Takes an int, so the stored Integer is never null after this call; no range check is
         * made.
         */
        public Builder status(int status) {
            this.status = status;
            return this;
        }

        /**
         * Accepts null, which resets rgid to unset.
         */
        public Builder rgid(Integer rgid) {
            this.rgid = rgid;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        /**
         * Writes mac, the "MAC" string, as mac(..) does; the MacData object is set only by
         * macDataContainer or setMacDataContainer.
         */
        public Builder setMacData(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder setMacDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        /**
         * The only way to set vendorData; there is no unprefixed vendorData(..) method.
         */
        public Builder setVendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values.
         */
        public PIDataCardInformation build() {
            return new PIDataCardInformation(this);
        }
    }
}
