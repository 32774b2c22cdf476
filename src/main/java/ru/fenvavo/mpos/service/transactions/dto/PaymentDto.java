/*
 * Holds the values of one payment operation: login and session, transaction and day counters,
 * amount and currency, card reader output, device and location details, fields such as rrn,
 * hostCode and acd, receipt text and fiscal fields. Callers fill a PaymentDto.Builder through
 * chained setters and call build, whose private constructor copies each builder field into the new
 * object once. The class offers only getters, so it never reassigns a field after construction.
 * Objects it holds by reference, such as the terminal id list, can still change through other
 * references.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Constructed only through Builder, because the constructor is private.
 */
public class PaymentDto
        extends DataTransferObject {

    private final String login;

    private final String session;

    /**
     * Wrapper types here and below hold null when the matching builder setter was never called;
     * pinEntry is the only primitive field and defaults to false.
     */
    private final Integer transactionNumber;

    private final Integer operationalDayNumber;

    private final Integer lastSuccessfulTransactionNumber;

    /**
     * Stored as a nullable Long, but getTransactionAmount returns long, so reading it requires the
     * builder to have set a value.
     */
    private final Long transactionAmount;

    private final Boolean fallbackOperation;

    private final String currencyCode;

    private final String trackData;

    private final Integer trackLength;

    private final String cardHolderName;

    private final String tlv;

    private final String keySerialNumber;

    private final String pan;

    private final String expiryDate;

    private final String pinBlock;

    private final boolean pinEntry;

    private final String cardReaderNumber;

    private final String firmwareVersion;

    private final String transactionCoordinates;

    private final String transactionPhoneTime;

    private final String gmt;

    private final String cardMethod;

    private final TransactionMoneyType transactionMoneyType;

    private final PIData piData;

    private final CardReaderType readerType;

    private final String serialNumber;

    private final String discretionaryData;

    private final String pinKsn;

    private final String terminalId;

    /**
     * tidArray, rrn, hostCode, acd, receipt, accountingSubject, taxRate and vendorData are not
     * final, but no method in this class assigns them after the constructor.
     */
    private List<String> tidArray;

    private String rrn;

    private String hostCode;

    private String acd;

    private String receipt;

    /**
     * The raw MAC string and the MacData object are set independently by the builder; nothing here
     * checks that they agree or that either is present.
     */
    private final String macData;

    private final MacData macDataContainer;

    private String accountingSubject;

    private String taxRate;

    private VendorData vendorData;

    /**
     * Copies every builder field, so the DTO keeps the values the builder had at build time and
     * later builder calls do not change them; references such as tidArray, piData and vendorData
     * are shared, not copied.
     */
    private PaymentDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        this.transactionAmount = builder.transactionAmount;
        this.fallbackOperation = builder.fallbackOperation;
        this.currencyCode = builder.currencyCode;
        this.trackData = builder.trackData;
        this.trackLength = builder.trackLength;
        this.cardHolderName = builder.cardHolderName;
        this.tlv = builder.tlv;
        this.keySerialNumber = builder.keySerialNumber;
        this.pan = builder.pan;
        this.expiryDate = builder.expiryDate;
        this.pinBlock = builder.pinBlock;
        this.pinEntry = builder.pinEntry;
        this.cardReaderNumber = builder.cardReaderNumber;
        this.firmwareVersion = builder.firmwareVersion;
        this.transactionCoordinates = builder.transactionCoordinates;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.gmt = builder.gmt;
        this.cardMethod = builder.cardMethod;
        this.transactionMoneyType = builder.transactionMoneyType;
        this.piData = builder.piData;
        this.readerType = builder.readerType;
        this.serialNumber = builder.serialNumber;
        this.discretionaryData = builder.discretionaryData;
        this.pinKsn = builder.pinKsn;
        this.terminalId = builder.terminalId;
        this.tidArray = builder.tidArray;
        this.rrn = builder.rrn;
        this.hostCode = builder.hostCode;
        this.acd = builder.acd;
        this.receipt = builder.receipt;
        this.macData = builder.macData;
        this.macDataContainer = builder.macDataContainer;
        this.accountingSubject = builder.accountingSubject;
        this.taxRate = builder.taxRate;
        this.vendorData = builder.vendorData;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getAcd() {
        return acd;
    }

    public String getRrn() {
        return rrn;
    }

    public String getHostCode() {
        return hostCode;
    }

    /**
     * Returns the same list the builder was given, so edits through it are seen by whoever passed
     * that list in and by this DTO.
     */
    public List<String> getTidArray() {
        return tidArray;
    }

    public String getTerminalId() {
        return terminalId;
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

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    /**
     * Auto-unboxes transactionAmount: if the builder never set it, this throws
     * NullPointerException instead of returning 0.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns the wrapper, so null means the builder did not set it; a caller that unboxes it
     * meets the same null rule as the amount.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTrackData() {
        return trackData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getTlv() {
        return tlv;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    /**
     * False unless the builder set it, because the field is a primitive.
     */
    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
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

    public String getCardMethod() {
        return cardMethod;
    }

    /**
     * Filled through Builder.paymentType, not through a setter named after the field.
     */
    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public PIData getPiData() {
        return piData;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Filled through Builder.setPinKsn, the only builder method with a set prefix.
     */
    public String getPinKsn() {
        return pinKsn;
    }

    public String getMacData() {
        return macData;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    /**
     * Last field the constructor copies; a new field needs adding to the class, the Builder, the
     * constructor and a getter, or it stays null in every DTO.
     */
    public VendorData getVendorData() {
        return vendorData;
    }

    /**
     * Mutable and reusable: each build call makes a new PaymentDto from the current values, so
     * building twice with one setter changed in between gives two DTOs that differ only in that
     * field. The annotation silences unused and access-level warnings for its members.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class Builder {

        private String login;

        private String session;

        private Integer transactionNumber;

        private Integer operationalDayNumber;

        private Integer lastSuccessfulTransactionNumber;

        // Nullable like the DTO field; leaving it null makes the built DTO's getTransactionAmount
        // throw.
        private Long transactionAmount;

        private Boolean fallbackOperation;

        private String currencyCode;

        private String trackData;

        private Integer trackLength;

        private String cardHolderName;

        private String tlv;

        private String keySerialNumber;

        private String pan;

        private String expiryDate;

        private String pinBlock;

        // Primitive, so it starts false and the built DTO reports no PIN entry unless
        // pinEntry(true) is called.
        private boolean pinEntry;

        private String cardReaderNumber;

        private String firmwareVersion;

        private String transactionCoordinates;

        private String transactionPhoneTime;

        private String gmt;

        private String cardMethod;

        private TransactionMoneyType transactionMoneyType;

        private PIData piData;

        private CardReaderType readerType;

        private String serialNumber;

        private String discretionaryData;

        private String pinKsn;

        private String terminalId;

        private List<String> tidArray;

        private String rrn;

        private String hostCode;

        private String acd;

        private String receipt;

        private String macData;

        private MacData macDataContainer;

        private String accountingSubject;

        private String taxRate;

        private VendorData vendorData;

        // Each setter stores its argument unchanged, with no null or format check, and returns
        // this so calls chain; calling one twice keeps the last value.
        public Builder accountingSubject(String accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Builder taxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder acd(String acd) {
            this.acd = acd;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder hostCode(String hostCode) {
            this.hostCode = hostCode;
            return this;
        }

        // Keeps the caller's list reference rather than a copy, and the built DTO shares it in
        // turn.
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        // Accepts null, which build passes through unchecked.
        public Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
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

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        // Named paymentType but fills transactionMoneyType, which is read back with
        // getTransactionMoneyType.
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        // Breaks the builder's naming pattern with a set prefix, but still returns this for
        // chaining.
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        public Builder macData(String macData) {
            this.macData = macData;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        // Performs no validation: a builder with no setters called yields a DTO whose reference
        // fields are all null and whose pinEntry is false.
        public PaymentDto build() {
            return new PaymentDto(this);
        }

    }

}
