/*
 * Mutable serializable bag of every input a card transaction needs: amount, currency and country,
 * terminal capabilities, merchant data, encryption keys, contactless limit, BIN ranges, qualifiers
 * and a goods list. Callers fill it through setters, and other code reads the values back. Apart
 * from getCodeSocialProgram, no accessor does anything but store or return a field, and nothing
 * checks the strings' format or that required values were set. Java serialization of an instance
 * works only while every non-null referenced object is itself serializable, the goods list
 * implementation included; otherwise writeObject throws NotSerializableException.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class TransactionComponents implements Serializable {
    private ReaderTypeContact readerTypeContact;
    private TransactionType transactionType;
    /**
     * Amount, capabilities, codes, currency and exponent are kept as raw strings with no
     * conversion here, so readers get them in exactly the form the setter received.
     */
    private String amount;
    private String terminalCapabilities;
    private String countryCode;
    private String currency;
    private EncryptionKeys encryptionKeys;
    /**
     * A primitive, so it is never null; it reads false until setTagCryptogramInformationData(true)
     * is called.
     */
    private boolean tagCryptogramInformationData = false;
    private String currencyExponent;
    /**
     * The list reference is stored and returned as is, so changes made to the list after
     * setGoodsData, or to the list returned by getGoodsData, are seen by every holder of this
     * object.
     */
    private List<GoodsData> goodsData;
    private TransactionQualifiers transactionQualifiers;
    private BinRangesData binRangesData;
    private String rrn;
    private ContactlessLimit limit;
    private String maskedPan;
    private ContactlessMode contactlessMode;
    private String merchantId;
    private String externalTerminalId;
    private String infoGoods;
    private String codeSocialProgram;
    private CustomSettingTerminal customSettingTerminal;
    private String merchantNameAndLocation;
    private String merchantCategoryCode;
    private String additionalTerminalCapabilities;
    private MacDataConv macDataConv;
    private String terminalType;

    public BinRangesData getBinRangesData() {
        return binRangesData;
    }

    public void setBinRangesData(BinRangesData binRangesData) {
        this.binRangesData = binRangesData;
    }

    /**
     * These accessors read and write the transactionQualifiers field under the name
     * TerminalTransactionQualifiers, so tools that map properties by accessor name see a name
     * different from the field.
     */
    public TransactionQualifiers getTerminalTransactionQualifiers() {
        return transactionQualifiers;
    }

    public void setTerminalTransactionQualifiers(TransactionQualifiers transactionQualifiers) {
        this.transactionQualifiers = transactionQualifiers;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    public EncryptionKeys getEncryptionKeys() {
        return encryptionKeys;
    }

    public void setEncryptionKeys(EncryptionKeys encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimit limit) {
        this.limit = limit;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessMode contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getInfoGoods() {
        return infoGoods;
    }

    public void setInfoGoods(String infoGoods) {
        this.infoGoods = infoGoods;
    }

    /**
     * Substitutes the literal "000" when nothing was set and writes it into the field, so after
     * the first call the object is no longer unset and is serialized with "000". Example: on a new
     * instance get returns "000"; after set "123" it returns "123"; after set null it returns
     * "000" again.
     */
    public String getCodeSocialProgram() {
        if (codeSocialProgram == null) {
            codeSocialProgram = "000";
        }
        return codeSocialProgram;
    }

    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    public CustomSettingTerminal getCustomSettingTerminal() {
        return customSettingTerminal;
    }

    /**
     * This setter and the four after it return this, so calls such as
     * setMerchantCategoryCode(a).setTerminalType(b) can be chained; the other setters return void
     * and end a chain.
     */
    public TransactionComponents setCustomSettingTerminal(CustomSettingTerminal customSettingTerminal) {
        this.customSettingTerminal = customSettingTerminal;
        return this;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public TransactionComponents setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public TransactionComponents setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
        return this;
    }

    public TransactionComponents setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        return this;
    }

    public TransactionComponents setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Accessors for the macDataConv field, exposed under the name MacData.
     */
    public MacDataConv getMacData() {
        return macDataConv;
    }

    public void setMacData(MacDataConv macDataConv) {
        this.macDataConv = macDataConv;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }
}
