/*
 * Collects the values for a card refund into an object that is filled once through
 * CardRefundDto.Builder and then only read. The builder's chained methods store each argument
 * unchanged. build() hands the builder to a private constructor that copies every field, and the
 * getters return those values with no conversion. Besides card and reader data shaped like the
 * payment DTO's, it carries originalTransactionNumber and originalOperationalDayNumber alongside
 * the current pair, plus mobileTerminalId. All fields are final, so nothing changes after build(),
 * but referenced objects such as MacData are shared, not copied.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CardRefundDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * A second pair of numbers, separate from transactionNumber and operationalDayNumber. Both are
     * boxed and stay null unless the builder sets them, and nothing here checks them against the
     * current pair.
     */
    private final Integer originalTransactionNumber;
    private final Integer originalOperationalDayNumber;
    private final Integer lastSuccessfulTransactionNumber;
    /**
     * A primitive long here, as in the builder, so the amount is never null: an unset amount
     * reaches the DTO as 0 rather than failing.
     */
    private final long transactionAmount;
    private final String currencyCode;
    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String keySerialNumber;
    private final String pan;
    private final String expiryDate;
    private final String pinBlock;
    /**
     * Primitive, so it is false unless the builder's pinEntry(true) is called.
     */
    private final boolean pinEntry;
    private final String cardReaderNumber;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    /**
     * A boxed Integer that stays null when the builder method is not called.
     */
    private final Integer mobileTerminalId;
    private final String cardMethod;
    private final TransactionMoneyType transactionMoneyType;
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String cardHolderName;
    private final String gmt;
    private final String discretionaryData;
    private final String pinKsn;
    private final String mac;
    private final String ewk;
    private final MacData macDataContainer;

    /**
     * Private and reached only from Builder.build(). It copies each builder field once, so later
     * builder changes leave this instance untouched.
     */
    private CardRefundDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        transactionAmount = builder.transactionAmount;
        currencyCode = builder.currencyCode;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        pan = builder.pan;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinEntry = builder.pinEntry;
        cardReaderNumber = builder.cardReaderNumber;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        mobileTerminalId = builder.mobileTerminalId;
        cardMethod = builder.cardMethod;
        transactionMoneyType = builder.transactionMoneyType;
        fallbackOperation = builder.fallbackOperation;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        readerType = builder.readerType;
        cardHolderName = builder.cardHolderName;
        gmt = builder.gmt;
        discretionaryData = builder.discretionaryData;
        pinKsn = builder.pinKsn;
        mac = builder.mac;
        ewk = builder.ewk;
        macDataContainer = builder.macDataContainer;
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

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    /**
     * Never throws and never returns null: if transactionAmount was not called on the builder, the
     * result is 0. Example: new CardRefundDto.Builder().build().getTransactionAmount() returns 0.
     */
    public long getTransactionAmount() {
        return transactionAmount;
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

    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    /**
     * May return null, because fallbackOperation is a boxed Boolean that the builder leaves null
     * unless it is set.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getGmt() {
        return gmt;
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

    /**
     * Chained builder: each method stores its argument without checks and returns this, and the
     * last call for a field wins. The builder may be reused, since build() takes a fresh snapshot
     * each time.
     */
    public static class Builder {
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
        private String keySerialNumber;
        private Integer lastSuccessfulTransactionNumber;
        private String login;
        private String mac;
        private MacData macDataContainer;
        private Integer mobileTerminalId;
        private Integer operationalDayNumber;
        private Integer originalOperationalDayNumber;
        private Integer originalTransactionNumber;
        private String pan;
        private String pinBlock;
        private boolean pinEntry;
        private String pinKsn;
        private CardReaderType readerType;
        private String serialNumber;
        private String session;
        private String tlv;
        private String trackData;
        private Integer trackLength;
        /**
         * A primitive long starting at 0, so a refund built without transactionAmount(...) carries
         * an amount of 0, not null.
         */
        private long transactionAmount;
        private String transactionCoordinates;
        private TransactionMoneyType transactionMoneyType;
        private Integer transactionNumber;
        private String transactionPhoneTime;

        /**
         * Leaves every field at its Java default: null for objects, false for pinEntry and 0 for
         * transactionAmount.
         */
        public Builder() {
        }

        public CardRefundDto.Builder login(String login) {
            this.login = login;
            return this;
        }

        public CardRefundDto.Builder session(String session) {
            this.session = session;
            return this;
        }

        public CardRefundDto.Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public CardRefundDto.Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public CardRefundDto.Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public CardRefundDto.Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public CardRefundDto.Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        /**
         * Takes a primitive long, so, unlike the payment builder, it cannot hold null; a caller
         * passing a null Long fails at unboxing before this method runs.
         */
        public CardRefundDto.Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public CardRefundDto.Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public CardRefundDto.Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public CardRefundDto.Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public CardRefundDto.Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CardRefundDto.Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public CardRefundDto.Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public CardRefundDto.Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CardRefundDto.Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public CardRefundDto.Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public CardRefundDto.Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public CardRefundDto.Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public CardRefundDto.Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public CardRefundDto.Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public CardRefundDto.Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * Named paymentType but fills transactionMoneyType, which is read back through
         * getTransactionMoneyType.
         */
        public CardRefundDto.Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public CardRefundDto.Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public CardRefundDto.Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public CardRefundDto.Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public CardRefundDto.Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public CardRefundDto.Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public CardRefundDto.Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public CardRefundDto.Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * The only method here with a set prefix; it fills pinKsn, which is read back through
         * getPinKsn.
         */
        public CardRefundDto.Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        public CardRefundDto.Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public CardRefundDto.Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        /**
         * Stores the MacData reference as given, so the built DTO shares that same object with the
         * caller.
         */
        public CardRefundDto.Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        /**
         * Each call makes a new CardRefundDto from the builder's fields at that moment. Calling it
         * again after changing a field yields a second object, while the first keeps its old
         * values.
         */
        public CardRefundDto build() {
            return new CardRefundDto(this);
        }
    }
}
