package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Компоненты транзакции
 */
public class TransactionComponentsConv {

    /**
     * сумма
     */
    private String amount;

    /**
     * тип ридера
     */
    private ReaderTypeContactConv readerTypeContact;

    /**
     * тип транзакции
     */
    private TransactionTypeConv transactionType;

    /**
     * код валюты
     */
    private String currency;

    /**
     * код страны
     */
    private String countryCode;

    /**
     * экспонента валюты
     */
    private String currencyExponent;

    /**
     * возможности терминала
     */
    private String terminalCapabilities;

    /**
     * Ключи шифрования
     */
    private EncryptionKeysConv encryptionKeys;

    /**
     * Признак тега Cryptogram Information Data
     */
    private boolean tagCryptogramInformationData = false;

    /**
     * Rrn транзакции
     */
    private String rrn;

    /**
     * ContactlessLimit
     */
    private ContactlessLimitConv limit;

    /**
     * Замаскированный pan
     */
    private String maskedPan;

    /**
     * Режим бесконтактных транзакций
     */
    private ContactlessModeConv contactlessMode;

    /**
     * Идентификатор мерчанта
     */
    private String merchantId;

    /**
     * Информация о товарах
     */
    private String infoGoods;

    /**
     * Код социальной программы
     */
    private String codeSocialProgram;

    /**
     * Настроечная таблица терминала
     */
    private CustomSettingTerminalConv customSettingTerminalConv;

    /**
     * Код категории предприятия
     */
    private String merchantCategoryCode;

    /**
     * Название и адрес точки торговли/сервиса
     */
    private String merchantNameAndLocation;

    /**
     * Дополнительные возможности терминала
     */
    private String additionalTerminalCapabilities;

    /**
     * Тип терминала
     */
    private String terminalType;

    /**
     * Данные для формировании Mac
     */
    private MacDataConv macData;

    /**
     * Данные о товарах
     */
    private List<GoodsDataConv> goodsData;
    /**
     * Транзакционные квалификаторы
     */
    private TransactionQualifiersConv transactionQualifiersConv;
    /**
     * Бин ренджи
     */
    private BinRangesDataConv binRangeConv;
    /**
     * Идентификатор внешнего терминала
     */
    private String externalTerminalId;

    /**
     * This is a plain mutable container; every field stays null until its setter is called, except
     * the flag, which starts as false.
     */
    public BinRangesDataConv getBinRangeConv() {
        return binRangeConv;
    }

    public void setBinRangeConv(BinRangesDataConv binRangeConv) {
        this.binRangeConv = binRangeConv;
    }

    public TransactionQualifiersConv getTransactionQualifiersConv() {
        return transactionQualifiersConv;
    }

    public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
        this.transactionQualifiersConv = transactionQualifiersConv;
    }

    public List<GoodsDataConv> getGoodsData() {
        return goodsData;
    }

    /**
     * The list is stored by reference; the caller and this object share the same GoodsDataConv
     * list.
     */
    public void setGoodsData(List<GoodsDataConv> goodsData) {
        this.goodsData = goodsData;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Установка кода валюты
     *
     * @param currency код валюты
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Получение экспоненты валюты
     *
     * @return экспонента валюты
     */
    public String getCurrencyExponent() {
        return currencyExponent;
    }

    /**
     * Установка экспоненты валюты
     *
     * @param currencyExponent экспонента валюты
     */
    public void setCurrencyExponent(String currencyExponent) {
        // The exponent is stored as a string without validation; its meaning for the amount is
        // left to the consumer.
        this.currencyExponent = currencyExponent;
    }

    /**
     * Получение кода страны
     *
     * @return код страны
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Установка кода страны
     *
     * @param countryCode код страны
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Получение возможностей терминала
     *
     * @return возможности терминала
     */
    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    /**
     * Установка возможностей терминала
     *
     * @param terminalCapabilities возможности терминала
     */
    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    /**
     * Получение суммы
     *
     * @return сумма
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Установка суммы
     *
     * @param amount сумма
     */
    public void setAmount(String amount) {
        // The amount is kept as a string exactly as given; no parsing or format check is done
        // here.
        this.amount = amount;
    }

    /**
     * Получение типа транзакции
     *
     * @return тип транзакции
     */
    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    /**
     * Установка типа транзакции
     *
     * @param transactionType тип транзакции
     */
    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Получение типа ридера транзакционной карты
     *
     * @return тип ридера транзакционной карты
     */
    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    /**
     * Установка типа ридера транзакционной карты
     *
     * @param readerTypeContact тип ридера транзакционной карты
     */
    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    /**
     * Получение ключей шифрования
     *
     * @return ключи шифрования
     */
    public EncryptionKeysConv getEncryptionKeys() {
        return encryptionKeys;
    }

    /**
     * Установка ключей шифрования
     *
     * @param encryptionKeys ключи шифрования
     */
    public void setEncryptionKeys(EncryptionKeysConv encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    /**
     * Получение признака тега Cryptogram Information Data
     *
     * @return признак тега Cryptogram Information Data
     */
    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    /**
     * Установка признака тега Cryptogram Information Data
     *
     * @param tagCryptogramInformationData признак тега Cryptogram Information Data
     */
    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        // Defaults to false when never set.
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    /**
     * Получение регистрационного номера транзакции
     *
     * @return регистрационный номер транзакции
     */
    public String getRrn() {
        return rrn;
    }

    /**
     * Установка регистрационного номера транзакции
     *
     * @param rrn регистрационный номер транзакции
     */
    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    /**
     * Получение лимита по бесконтактным транзакциям
     *
     * @return лимит по бесконтактным транзакциям
     */
    public ContactlessLimitConv getLimit() {
        return limit;
    }

    /**
     * Установка лимита по бесконтактным транзакциям
     *
     * @param limit лимит по бесконтактным транзакциям
     */
    public void setLimit(ContactlessLimitConv limit) {
        this.limit = limit;
    }

    /**
     * Получение замаскированного PAN
     *
     * @return замаскированный PAN
     */
    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * Установка замаскированного PAN
     *
     * @param maskedPan замаскированный PAN
     */
    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    /**
     * Получение режима бесконтактных транзакций
     *
     * @return режим бесконтактных транзакций
     */
    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    /**
     * Установка режима бесконтактных транзакций
     *
     * @param contactlessMode режим бесконтактных транзакций
     */
    public void setContactlessMode(ContactlessModeConv contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    /**
     * Получение идентификатора предприятия
     *
     * @return идентификатор предприятия
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Установка идентификатора предприятия
     *
     * @param merchantId идентификатор предприятия
     */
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
     * @return Код социальной программы. Если код социальной программы не был установлен, возвращается 000
     */
    public String getCodeSocialProgram() {
        // The getter writes the default into the field. After the first read with no value, the
        // field holds "000", and later reads return the same string. If the value is later set
        // back to null, the next read restores "000".
        if (codeSocialProgram == null) {
            codeSocialProgram = "000";
        }
        return codeSocialProgram;
    }

    /**
     * Passing null does not clear the value for readers, because getCodeSocialProgram turns null
     * into "000".
     */
    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    /**
     * Настроечная таблица терминала
     *
     * @return Получение настроечной таблицы терминала
     */
    public CustomSettingTerminalConv getCustomSettingTerminalConv() {
        return customSettingTerminalConv;
    }

    /**
     * Установка настроечной таблицы терминала
     */
    public void setCustomSettingTerminalConv(CustomSettingTerminalConv customSettingTerminalConv) {
        // The table object is stored by reference and is not copied.
        this.customSettingTerminalConv = customSettingTerminalConv;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public void setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    /**
     * Установка дополнительных возможностей терминала
     *
     * @param additionalTerminalCapabilities дополнительные возможности
     */
    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Установка типа терминала
     *
     * @param terminalType тип терминала
     */
    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public MacDataConv getMacData() {
        return macData;
    }

    public void setMacData(MacDataConv macData) {
        // MAC data is stored by reference; no check is made here on its contents.
        this.macData = macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    /**
     * Установка идентификатора внешнего терминала
     *
     * @param externalTerminalId идентификатор
     */
    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }
}
