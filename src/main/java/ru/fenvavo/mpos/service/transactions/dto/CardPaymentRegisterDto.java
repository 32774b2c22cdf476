/*
 * Gathers every value needed to register a card payment into one object that is built once and
 * then only read. Callers create a CardPaymentRegisterDto.Builder, call its chained methods in any
 * order, and then call build(). build() passes the builder to the private constructor, which
 * copies each builder field into the matching DTO field. Getters return those values unchanged,
 * and the DTO has no setters, so its fields keep what the builder held when build() ran. Object
 * values such as the tidArray list, PIData, MacData and VendorData are stored by reference, so
 * they stay shared with whoever passed them in.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

public class CardPaymentRegisterDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Boxed like the other counters, so each of them stays null when its builder method is not
     * called; nothing in this class checks that they are set.
     */
    private final Integer lastSuccessfulTransactionNumber;
    /**
     * Kept as a boxed Long, so it can be null, yet getTransactionAmount returns a primitive long;
     * see that getter for what happens when no amount was given.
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
    /**
     * Primitive flag: it is false when the builder's pinEntry method is never called, unlike
     * fallbackOperation, which stays null.
     */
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
     * These fields are not final, but they are private and assigned only in the constructor, so
     * they never change after build(); the list is the caller's own instance, not a copy.
     */
    private List<String> tidArray;
    private String rrn;
    private String hostCode;
    private String acd;
    private String receipt;
    /**
     * mac, ewk and macDataContainer are set independently; the builder neither ties them together
     * nor checks that they agree.
     */
    private final String mac;
    private final String ewk;
    private final MacData macDataContainer;
    private String accountingSubject;
    private String taxRate;
    private VendorData vendorData;

    /**
     * Private, so build() is the only way to get an instance. Each field is copied from the
     * builder at call time, so later builder calls do not change this object, although shared
     * objects such as the tidArray list still can.
     */
    private CardPaymentRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        transactionAmount = builder.transactionAmount;
        fallbackOperation = builder.fallbackOperation;
        currencyCode = builder.currencyCode;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        cardHolderName = builder.cardHolderName;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        pan = builder.pan;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinEntry = builder.pinEntry;
        cardReaderNumber = builder.cardReaderNumber;
        firmwareVersion = builder.firmwareVersion;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        cardMethod = builder.cardMethod;
        transactionMoneyType = builder.transactionMoneyType;
        piData = builder.piData;
        readerType = builder.readerType;
        serialNumber = builder.serialNumber;
        discretionaryData = builder.discretionaryData;
        pinKsn = builder.pinKsn;
        terminalId = builder.terminalId;
        tidArray = builder.tidArray;
        rrn = builder.rrn;
        hostCode = builder.hostCode;
        acd = builder.acd;
        receipt = builder.receipt;
        mac = builder.mac;
        ewk = builder.ewk;
        macDataContainer = builder.macDataContainer;
        accountingSubject = builder.accountingSubject;
        taxRate = builder.taxRate;
        vendorData = builder.vendorData;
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
     * Returns the same list object that was handed to the builder, so adding to or removing from
     * it here or at the caller changes what every holder sees; it is null if tidArray was never
     * set.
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
     * Auto-unboxes the Long field, so if transactionAmount was never set on the builder this
     * throws NullPointerException; the amount must be given before this getter is used. Example:
     * builder.transactionAmount(1500L).build().getTransactionAmount() returns 1500.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns the boxed value as stored, so callers must handle null when fallbackOperation was
     * not set before build().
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
     * Never returns null, because the field is primitive.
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

    public String getPinKsn() {
        return pinKsn;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    /**
     * Mutable, chained collector for the DTO's fields: each method stores its argument as it is,
     * with no validation or null checks, and returns this so calls can be strung together. Calling
     * the same method twice keeps only the last value. The builder can be reused, because each
     * build() takes a snapshot of the current fields into a new DTO.
     */
    public static class Builder {
        private String accountingSubject;
        private String acd;
        private String cardHolderName;
        private String cardMethod;
        private String cardReaderNumber;
        private String currencyCode;
        private String discretionaryData;
        private String ewk;
        private String expiryDate;
        private Boolean fallbackOperation;
        private String firmwareVersion;
        private String gmt;
        private String hostCode;
        private String keySerialNumber;
        private Integer lastSuccessfulTransactionNumber;
        private String login;
        private String mac;
        private MacData macDataContainer;
        private Integer operationalDayNumber;
        private String pan;
        private PIData piData;
        private String pinBlock;
        /**
         * Starts false and reaches the DTO as false if pinEntry(...) is never called.
         */
        private boolean pinEntry;
        private String pinKsn;
        private CardReaderType readerType;
        private String receipt;
        private String rrn;
        private String serialNumber;
        private String session;
        private String taxRate;
        private String terminalId;
        private List<String> tidArray;
        private String tlv;
        private String trackData;
        private Integer trackLength;
        /**
         * Starts null. build() passes null through without complaint, and the failure shows up
         * only when getTransactionAmount is called.
         */
        private Long transactionAmount;
        private String transactionCoordinates;
        private TransactionMoneyType transactionMoneyType;
        private Integer transactionNumber;
        private String transactionPhoneTime;
        private VendorData vendorData;

        /**
         * Takes no arguments: every field starts at its Java default (null, or false for pinEntry)
         * until a chained method sets it.
         */
        public Builder() {
        }

        public CardPaymentRegisterDto.Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public CardPaymentRegisterDto.Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public CardPaymentRegisterDto.Builder accountingSubject(String accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public CardPaymentRegisterDto.Builder taxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public CardPaymentRegisterDto.Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public CardPaymentRegisterDto.Builder acd(String acd) {
            this.acd = acd;
            return this;
        }

        public CardPaymentRegisterDto.Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public CardPaymentRegisterDto.Builder hostCode(String hostCode) {
            this.hostCode = hostCode;
            return this;
        }

        /**
         * Stores the caller's list reference, not a copy, so changes the caller makes to the list
         * before or after build() show up in the DTO.
         */
        public CardPaymentRegisterDto.Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public CardPaymentRegisterDto.Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public CardPaymentRegisterDto.Builder login(String login) {
            this.login = login;
            return this;
        }

        public CardPaymentRegisterDto.Builder session(String session) {
            this.session = session;
            return this;
        }

        public CardPaymentRegisterDto.Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public CardPaymentRegisterDto.Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public CardPaymentRegisterDto.Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        /**
         * Takes a boxed Long, so null is accepted here; for example, transactionAmount(null)
         * builds without error but makes the DTO's getTransactionAmount throw.
         */
        public CardPaymentRegisterDto.Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public CardPaymentRegisterDto.Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public CardPaymentRegisterDto.Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public CardPaymentRegisterDto.Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public CardPaymentRegisterDto.Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public CardPaymentRegisterDto.Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public CardPaymentRegisterDto.Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CardPaymentRegisterDto.Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public CardPaymentRegisterDto.Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public CardPaymentRegisterDto.Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CardPaymentRegisterDto.Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public CardPaymentRegisterDto.Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public CardPaymentRegisterDto.Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public CardPaymentRegisterDto.Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public CardPaymentRegisterDto.Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public CardPaymentRegisterDto.Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public CardPaymentRegisterDto.Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public CardPaymentRegisterDto.Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * Named paymentType but fills the transactionMoneyType field, which the DTO exposes
         * through getTransactionMoneyType.
         */
        public CardPaymentRegisterDto.Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public CardPaymentRegisterDto.Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public CardPaymentRegisterDto.Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public CardPaymentRegisterDto.Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public CardPaymentRegisterDto.Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Unlike its neighbours, this method carries a set prefix; it fills pinKsn, which is read
         * back through getPinKsn.
         */
        public CardPaymentRegisterDto.Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Stores the MacData reference as given, so the built DTO shares that same object with the
         * caller.
         */
        public CardPaymentRegisterDto.Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public CardPaymentRegisterDto.Builder vendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        /**
         * Creates a new DTO from the builder's current state on each call. Two calls with no
         * change in between give two distinct objects with equal field values, and they share any
         * object references such as tidArray.
         */
        public CardPaymentRegisterDto build() {
            return new CardPaymentRegisterDto(this);
        }
    }
}
