/*
 * Collects the data gathered for one card read: key serial numbers, encrypted and track data, TLV,
 * terminal and application fields, PIN and auth data, card type and format, flags, Mifare data and
 * an encrypted hashes container. Fields start null or at a stated default and are filled through
 * setters. setPinKsn is the only setter that returns the object. addTlvInObject stores TLV unless
 * the card type is MAGNETIC_STRIPE, so setCardType must run first for that check to apply.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardDataConv extends CommonCardDataConv {
    /**
     * Each String field starts null, so its getter returns null until the field is set.
     */
    private String ksn = null;
    private String pinKsn = null;
    private String encryptData = null;
    private String track2Data = null;
    private String trackLen = null;
    private String tlv = null;
    private String terminalCapabilities = null;
    private String terminalVerificationResults = null;
    private String transactionStatusInformation = null;
    private String applicationID = null;
    private String applicationLabel = null;
    private String terminalID = null;
    private String pinData = null;
    private String authData = null;
    private String checkNumber = null;
    /**
     * These defaults mean a fresh object reports UNKNOWN type and DEFAULT format rather than null.
     */
    private CardTransTypeConv cardType = CardTransTypeConv.UNKNOWN;
    private CardFormatTypeConv cardFormat = CardFormatTypeConv.DEFAULT;
    /**
     * fallback starts null, unlike pinEntered and signature. Unboxing getFallback into a boolean
     * before it is set throws NullPointerException.
     */
    private Boolean fallback = null;
    private Boolean pinEntered = false;
    /**
     * signature starts true and pinEntered starts false, so a fresh object reports signature
     * without PIN until these are updated.
     */
    private Boolean signature = true;
    private String discretionaryData = null;
    private MifareDataConv mifareData = null;
    private String clearCardNumber = null;
    /**
     * A new empty container is built per instance, so getEncryptedHashesContainer returns null
     * only after null has been passed to the setter.
     */
    private EncryptedHashesContainer encryptedHashesContainer = new EncryptedHashesContainer.Builder().build();

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    /**
     * Replaces the container. Null is accepted and is then returned by the getter.
     */
    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrackLen() {
        return trackLen;
    }

    public void setTrackLen(String trackLen) {
        this.trackLen = trackLen;
    }

    public String getTlv() {
        return tlv;
    }

    /**
     * Stores the value unconditionally, whatever cardType is; addTlvInObject is the variant that
     * applies the magnetic stripe rule.
     */
    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }


    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getAuthData() {
        return authData;
    }

    public void setAuthData(String authData) {
        this.authData = authData;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public CardTransTypeConv getCardType() {
        return cardType;
    }

    public void setCardType(CardTransTypeConv cardType) {
        this.cardType = cardType;
    }

    public CardFormatTypeConv getCardFormat() {
        return cardFormat;
    }

    public void setCardFormat(CardFormatTypeConv cardFormat) {
        this.cardFormat = cardFormat;
    }

    public Boolean getFallback() {
        return fallback;
    }

    public void setFallback(Boolean fallback) {
        this.fallback = fallback;
    }

    public Boolean getPinEntered() {
        return pinEntered;
    }

    public void setPinEntered(Boolean pinEntered) {
        this.pinEntered = pinEntered;
    }

    public Boolean getSignature() {
        return signature;
    }

    public void setSignature(Boolean signature) {
        this.signature = signature;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    public MifareDataConv getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareDataConv mifareData) {
        this.mifareData = mifareData;
    }

    public String getClearCardNumber() {
        return clearCardNumber;
    }

    public void setClearCardNumber(String clearCardNumber) {
        this.clearCardNumber = clearCardNumber;
    }


    /**
     * Leaves every field as it was; the argument is not read.
     */
    @Override
    public void createWithObject(Object object) {

    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Unlike the other setters, this one returns this so calls can be chained, for example new
     * CardDataConv().setPinKsn(k).
     */
    public CardDataConv setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
        return this;
    }


    // Magnetic stripe reads keep no TLV data
    public void addTlvInObject(String tlv) {
        // The card type is checked at call time only. With cardType MAGNETIC_STRIPE the call
        // leaves tlv unchanged; with the default UNKNOWN or any other type, the value replaces
        // tlv. Changing cardType afterwards does not clear a TLV already stored, and setTlv skips
        // this check entirely.
        if (cardType != CardTransTypeConv.MAGNETIC_STRIPE) {
            this.tlv = tlv;
        }
    }

}
