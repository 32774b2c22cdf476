/*
 * Gathers the values of the final request into an object that does not change, through a fluent
 * builder. Callers set any subset of fields on Builder, chaining the calls in any order, and then
 * call build(). build() passes the builder to the private constructor, which copies every field in
 * one step. Unset fields keep their Java defaults: null for objects and boxed values, false for
 * the booleans, 0 for the int. No field is checked or derived here; all values, including the
 * amount and MAC data, are used exactly as supplied.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * Data of the final (status) request sent after the card reader completed a transaction: the
 * transaction, the card and reader fields, the host's answer and the MAC data.
 */
public class FinalRequestDto extends DataTransferObject {

    /**
     * Nothing here fills login or session, so they must come from the caller.
     */
    private final String login;
    private final String session;
    /**
     * Boxed Integer, so null marks a number that was never set.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Card fields are plain strings taken as given, so a missing value is null rather than empty.
     */
    private final String cardMethod;
    private final String cardHolderName;
    private final String expiryDate;
    private final String rrn;
    private final String pan;
    private final String receiptNumber;
    private final String authorizationCode;
    private final String terminalId;
    /**
     * The entry type is the reader library's enum; it is null if the builder never set it.
     */
    private final CardTransTypeConv cardEntryType;
    /**
     * Primitive, so an unset value reads as false.
     */
    private final boolean pinEntered;
    private final String serialNumber;
    private final String hostResponseCode;
    private final String terminalReceipt;
    /**
     * Primitive flag; it defaults to false if host() is never called.
     */
    private final boolean host;
    /**
     * Primitive int, so it always has a value, 0 by default.
     */
    private final int status;
    /**
     * Coordinates, phone time and the GMT offset are strings; none of them is parsed or checked
     * for format here.
     */
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    /**
     * Boxed Long, so null means no amount was set; the value is passed through without any
     * scaling.
     */
    private final Long transactionAmount;
    /**
     * The currency code is a string, so a code with leading zeros keeps them.
     */
    private final String currency3DigitCode;
    /**
     * Stored by reference, not copied, so changes to the caller's list after build() still show
     * through getTidArray().
     */
    private final List<String> tidArray;
    /**
     * The reader type as CardReaderType; null if not set.
     */
    private final CardReaderType readerType;
    /**
     * Track data and its length are set separately, and nothing here checks that trackLength
     * matches trackData.
     */
    private final String trackData;
    private final Integer trackLength;
    /**
     * The TLV data is held as a single string, as supplied.
     */
    private final String tlv;
    /**
     * Reader number and firmware version are strings, stored as given.
     */
    private final String cardReaderNumber;
    private final String firmwareVersion;
    /**
     * MAC data comes in two forms, a raw string and a MacData object. Each is set by its own
     * builder method, and neither is derived from the other.
     */
    private final String macData;
    private final MacData macDataContainer;
    /**
     * ewk, pinBlock and keySerialNumber are plain strings stored as given, with no transformation
     * in this class.
     */
    private final String ewk;
    /**
     * Vendor data is kept as a reference to a VendorData object.
     */
    private final VendorData vendorData;
    private final String pinBlock;
    private final String keySerialNumber;
    private final String discretionaryData;
    /**
     * Boxed Boolean, so it has three states: null when never set, or true or false once set.
     */
    private final Boolean fallbackOperation;

    /**
     * Copies all fields in one step, which keeps the final fields consistent with a single builder
     * state.
     */
    private FinalRequestDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.cardMethod = builder.cardMethod;
        this.cardHolderName = builder.cardHolderName;
        this.expiryDate = builder.expiryDate;
        this.rrn = builder.rrn;
        this.pan = builder.pan;
        this.receiptNumber = builder.receiptNumber;
        this.authorizationCode = builder.authorizationCode;
        this.terminalId = builder.terminalId;
        this.cardEntryType = builder.cardEntryType;
        this.pinEntered = builder.pinEntered;
        this.serialNumber = builder.serialNumber;
        this.hostResponseCode = builder.hostResponseCode;
        this.terminalReceipt = builder.terminalReceipt;
        this.host = builder.host;
        this.status = builder.status;
        this.transactionCoordinates = builder.transactionCoordinates;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.gmt = builder.gmt;
        this.transactionAmount = builder.transactionAmount;
        this.currency3DigitCode = builder.currency3DigitCode;
        this.tidArray = builder.tidArray;
        this.readerType = builder.readerType;
        this.trackData = builder.trackData;
        this.trackLength = builder.trackLength;
        this.tlv = builder.tlv;
        this.cardReaderNumber = builder.cardReaderNumber;
        this.firmwareVersion = builder.firmwareVersion;
        this.macData = builder.macData;
        this.macDataContainer = builder.macDataContainer;
        this.ewk = builder.ewk;
        this.vendorData = builder.vendorData;
        this.pinBlock = builder.pinBlock;
        this.keySerialNumber = builder.keySerialNumber;
        this.discretionaryData = builder.discretionaryData;
        this.fallbackOperation = builder.fallbackOperation;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRrn() {
        return rrn;
    }

    public String getPan() {
        return pan;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public CardTransTypeConv getCardEntryType() {
        return cardEntryType;
    }

    /**
     * false both when no PIN was entered and when the flag was never set.
     */
    public boolean isPinEntered() {
        return pinEntered;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public boolean isHost() {
        return host;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    /**
     * May return null when no amount was set.
     */
    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrency3DigitCode() {
        return currency3DigitCode;
    }

    /**
     * Returns the same list the builder received, so a caller can change it through this getter.
     */
    public List<String> getTidArray() {
        return tidArray;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getTrackData() {
        return trackData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMacData() {
        return macData;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public String getEwk() {
        return ewk;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * May return null, so callers that unbox it must check first.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    /**
     * Each method writes one field and returns this; calling the same method twice keeps the last
     * value, and call order does not matter.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private String cardMethod;
        private String cardHolderName;
        private String expiryDate;
        private String rrn;
        private String pan;
        private String receiptNumber;
        private String authorizationCode;
        private String terminalId;
        private CardTransTypeConv cardEntryType;
        private boolean pinEntered;
        private String serialNumber;
        private String hostResponseCode;
        private String terminalReceipt;
        /**
         * Defaults to false; only host() changes it.
         */
        private boolean host;
        private int status;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private Long transactionAmount;
        private String currency3DigitCode;
        private List<String> tidArray;
        private CardReaderType readerType;
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String cardReaderNumber;
        private String firmwareVersion;
        private String macData;
        private MacData macDataContainer;
        private String ewk;
        private VendorData vendorData;
        private String pinBlock;
        private String keySerialNumber;
        private String discretionaryData;
        private Boolean fallbackOperation;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        /**
         * Accepts null, leaving the number unset.
         */
        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * No trimming or masking is applied to the card fields set here.
         */
        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder cardEntryType(CardTransTypeConv cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        /**
         * Defaults to false if never called.
         */
        public Builder pinEntered(boolean pinEntered) {
            this.pinEntered = pinEntered;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Takes a primitive, so host cannot go back to unset once called; passing false gives the
         * default again.
         */
        public Builder host(boolean host) {
            this.host = host;
            return this;
        }

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        /**
         * Phone time is taken as a string in whatever format the caller uses.
         */
        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        /**
         * Accepts null, which leaves the amount unset in the built object.
         */
        public Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currency3DigitCode(String currency3DigitCode) {
            this.currency3DigitCode = currency3DigitCode;
            return this;
        }

        /**
         * The list is kept as the same reference; nothing is copied or checked for null entries.
         */
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        /**
         * Null is accepted and leaves the reader type unset.
         */
        public Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        /**
         * Not derived from trackData; the caller must pass the length that goes with it.
         */
        public Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        /**
         * Sets only the string form; macDataContainer stays as it was.
         */
        public Builder macData(String macData) {
            this.macData = macData;
            return this;
        }

        /**
         * Sets only the object form; the macData string is not touched.
         */
        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        /**
         * The PIN block string is stored exactly as passed.
         */
        public Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Passing null here is allowed and restores the unset state.
         */
        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so the builder may be
         * reused. Only the tidArray list and the object references are shared between results.
         */
        public FinalRequestDto build() {
            return new FinalRequestDto(this);
        }
    }
}
