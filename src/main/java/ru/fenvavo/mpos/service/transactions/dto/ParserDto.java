/*
 * Holds the card-reader inputs of a parse request: login and session, track data with its length,
 * a tlv string, key and reader serials, firmware version, reader type and error, and discretionary
 * data. The constructor is private, so the nested Builder is the only way to create one; the
 * caller sets any subset of fields in any order and then calls build. Every field is final, so the
 * result cannot change after build.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ParserDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String trackData;
    private final int trackLength;
    private final String tlv;
    private final String keySerialNumber;
    private final String cardReaderNumber;
    private final String cardMethod;
    private final String firmwareVersion;
    private final String serialNumber;
    private final String readerType;
    private final String readerError;
    private final String discretionaryData;

    /**
     * Copies each builder field into the new object at this moment, so later calls on the same
     * builder do not reach objects already built. For example, login("a").build() followed by
     * login("b").build() on one builder yields two objects whose logins are "a" and "b".
     */
    private ParserDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.trackData = builder.trackData;
        this.trackLength = builder.trackLength;
        this.tlv = builder.tlv;
        this.keySerialNumber = builder.keySerialNumber;
        this.cardReaderNumber = builder.cardReaderNumber;
        this.cardMethod = builder.cardMethod;
        this.firmwareVersion = builder.firmwareVersion;
        this.serialNumber = builder.serialNumber;
        this.readerType = builder.readerType;
        this.readerError = builder.readerError;
        this.discretionaryData = builder.discretionaryData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTrackData() {
        return trackData;
    }

    /**
     * Returns 0 when the builder never set trackLength, which cannot be told apart from an
     * explicit length of 0.
     */
    public int getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReaderType() {
        return readerType;
    }

    public String getReaderError() {
        return readerError;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Collects values before build; fields left unset stay null for strings and 0 for trackLength.
     * Each setter returns this builder so calls chain, and one builder can serve several build
     * calls because build reads its fields without clearing them.
     */
    public static class Builder {

        private String login;
        private String session;
        private String trackData;
        private int trackLength;
        private String tlv;
        private String keySerialNumber;
        private String cardReaderNumber;
        private String cardMethod;
        private String firmwareVersion;
        private String serialNumber;
        private String readerType;
        private String readerError;
        private String discretionaryData;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLength(int trackLength) {
            this.trackLength = trackLength;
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

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder readerType(String readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder readerError(String readerError) {
            this.readerError = readerError;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Passes this builder to the private constructor; no field is required or validated, so
         * build succeeds even when every field is unset.
         */
        public ParserDto build() {
            return new ParserDto(this);
        }
    }
}
