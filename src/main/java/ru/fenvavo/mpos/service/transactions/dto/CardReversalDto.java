/*
 * Immutable reversal request for a card operation that adds card-read data to what ReversalDto
 * carries: track data and its length, TLV, key serial number, expiry date, PIN block, reader
 * number, serial number, firmware version, reader type, the fallback flag, discretionary data and
 * cardholder name. CardBuilder extends Builder, so one builder object can take Builder's own
 * settings as well as these card fields, and build() passes it to the private constructor. The
 * constructor first gives that builder to the ReversalDto constructor, then copies the card
 * fields. No card field is checked, so any card field left unset stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReversalDto extends ReversalDto {

    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String keySerialNumber;
    private final String expiryDate;
    private final String pinBlock;
    private final String cardReaderNumber;
    /**
     * A boxed Boolean, so besides true and false it can be null when the builder never set it;
     * unboxing that null into a boolean throws NullPointerException.
     */
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String discretionaryData;
    private final String cardholderName;

    /**
     * super(builder) must come first, as Java requires. It gives the parent constructor the same
     * CardBuilder object, and only then are the card fields copied from it.
     */
    private CardReversalDto(CardBuilder builder) {
        super(builder);
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        cardReaderNumber = builder.cardReaderNumber;
        fallbackOperation = builder.fallbackOperation;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        readerType = builder.readerType;
        discretionaryData = builder.discretionaryData;
        cardholderName = builder.cardholderName;
    }

    public String getCardholderName() {
        return cardholderName;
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

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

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

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Holds the card-specific values next to whatever the inherited Builder holds. Its own setters
     * return CardBuilder, so a chain of them keeps access to every card setter. Each setter stores
     * its argument unchanged, null included, and a repeated call keeps the last value.
     */
    public static class CardBuilder extends Builder {
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String keySerialNumber;
        private String expiryDate;
        private String pinBlock;
        private String cardReaderNumber;
        private Boolean fallbackOperation;
        private String serialNumber;
        private String firmwareVersion;
        private CardReaderType readerType;
        private String discretionaryData;
        private String cardholderName;

        public CardBuilder() {
        }

        public CardBuilder cardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
            return this;
        }

        public CardBuilder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public CardBuilder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public CardBuilder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CardBuilder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public CardBuilder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CardBuilder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public CardBuilder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public CardBuilder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public CardBuilder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public CardBuilder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public CardBuilder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public CardBuilder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Returns a new CardReversalDto from the builder's current values. The builder can be
         * reused, and values set after this call only reach later builds.
         */
        public CardReversalDto build() {
            return new CardReversalDto(this);
        }
    }
}
