/*
 * Holds the card and terminal values read for one transaction, mostly as strings, on top of fields
 * inherited from CommonCardData such as cardNumber, cardFormat, cardHolder, cardExpireDate and
 * last4DigitsCardNumber. The base createWithObject ignores its argument, so subclasses fill the
 * fields by overriding it and calling the protected helpers. setDataField copies a tag's value out
 * of an EMV tag map, and buildHolderName turns a hex card holder name into trimmed text. Apart
 * from the defaults set by the constructor and initializers, every field stays null until it is
 * set through its plain setter or by a subclass.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import java9.util.function.Consumer;

import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.data.MifareData;
import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardData extends CommonCardData {

    /**
     * Each String field here stays null until a subclass or caller sets it, so every getter may
     * return null.
     */
    protected String ksn = null;
    protected String pinksn = null;
    protected String encryptData = null;
    protected String track2Data = null;
    protected String trackLen = null;
    protected String tlv = null;
    protected String terminalCapabilities = null;
    protected String terminalVerificationResults = null;
    protected String transactionStatusInformation = null;
    protected String applicationID = null;
    protected String applicationLabel = null;
    protected String terminalID = null;
    protected String pinData = null;
    protected String authData = null;
    protected String checkNumber = null;

    /**
     * Starts as UNKNOWN rather than null; addTlvInObject compares against it, and subclasses set
     * it from reader data.
     */
    protected CardTransType cardType = CardTransType.UNKNOWN;
    /**
     * Boxed Boolean that the constructor leaves unset, so getFallback returns null until
     * setFallback is called, and unboxing it before then throws NullPointerException.
     */
    protected Boolean fallback;
    protected Boolean pinEntered;
    protected Boolean signature;
    protected String discretionaryData;
    protected EncryptedHashesContainer encryptedHashesContainer;
    protected String macData;
    protected String autoReversalMacData;
    protected MifareData mifareData;
    protected String clearCardNumber;

    /**
     * After construction the format is DEFAULT, pinEntered is false and signature is true, so a
     * card whose verification is never determined still reports these values. The later
     * assignments to null only restate the field defaults.
     */
    public CardData() {
        cardFormat = CardFormatType.DEFAULT;
        pinEntered = false;
        signature = true;
        discretionaryData = null;
        encryptedHashesContainer = null;
        macData = null;
        autoReversalMacData = null;
    }

    /**
     * Does nothing with obj, so a plain CardData keeps its constructor defaults; CardDataAisino
     * and CardDataRed override it to parse their own input types.
     */
    @Override
    public void createWithObject(Object obj) {
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinksn() {
        return pinksn;
    }

    public void setPinksn(String pinksn) {
        this.pinksn = pinksn;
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

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(CardTransType cardType) {
        this.cardType = cardType;
    }

    /**
     * cardFormat is declared in CommonCardData; these accessors expose it on CardData.
     */
    public CardFormatType getCardFormat() {
        return this.cardFormat;
    }

    public void setCardFormat(CardFormatType cardFormat) {
        this.cardFormat = cardFormat;
    }

    public Boolean getFallback() {
        return this.fallback;
    }

    public void setFallback(Boolean fallback) {
        this.fallback = fallback;
    }

    public Boolean getPinEntered() {
        return this.pinEntered;
    }

    public void setPinEntered(Boolean pinEntered) {
        this.pinEntered = pinEntered;
    }

    public Boolean getSignature() {
        return this.signature;
    }

    public void setSignature(Boolean signature) {
        this.signature = signature;
    }

    public String getDiscretionaryData() {
        return this.discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    /**
     * Stores the TLV string only when the card type is not MAGNETIC_STRIPE; for a magnetic stripe
     * card the call is ignored and tlv keeps its previous value, while UNKNOWN and every other
     * type take the new value, null included.
     */
    public void addTlvInObject(String addTlvInObject) {
        if (getCardType() != CardTransType.MAGNETIC_STRIPE) {
            setTlv(addTlvInObject);
        }
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return this.encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public String getMacData() {
        return this.macData;
    }

    public void setMacData(String macData) {
        this.macData = macData;
    }

    public String getAutoReversalMacData() {
        return this.autoReversalMacData;
    }

    public void setAutoReversalMacData(String autoReversalMacData) {
        this.autoReversalMacData = autoReversalMacData;
    }

    public MifareData getMifareData() {
        return this.mifareData;
    }

    public void setMifareData(MifareData mifareData) {
        this.mifareData = mifareData;
    }

    public String getClearCardNumber() {
        return this.clearCardNumber;
    }

    public void setClearCardNumber(String clearCardNumber) {
        this.clearCardNumber = clearCardNumber;
    }

    /**
     * Hands the tag's value to the setter when the map has a non-empty value for it; otherwise the
     * field keeps its value.
     */
    protected void setDataField(Map<BaseEmvTag, String> tags, BaseEmvTag tag, Consumer<String> setter) {
        // A null map is allowed and sets nothing, so callers need not check it first.
        if (tags == null) {
            return;
        }
        String value = tags.get(tag);
        // An empty string counts as missing: with PAN mapped to "" the setter is not called and
        // the field keeps its earlier value, often null.
        if (value != null && !value.isEmpty()) {
            setter.accept(value);
        }
    }

    /**
     * The card holder name of tag 5F20, given in hex, as text without the padding spaces.
     */
    protected String buildHolderName(String hexValue) {
        // A null input returns null without calling the converter.
        if (hexValue == null) {
            return null;
        }
        String name = UtilHex.convertHexToString(hexValue);
        // A null result from the converter is passed on as null rather than trimmed.
        return name != null ? name.trim() : null;
    }
}
